/*
 * Holds the main facts for one country as a flat, fully mutable record: names, area and population
 * figures, three vvp values each paired with a year, code and zone strings, an int board, and text
 * for borders, seas, oceans, organizations and region. Every field has a plain setter and getter
 * with no checks or conversion. Callers can fill it field by field after the no-argument
 * constructor, or all at once through the 27-argument constructor. destroy returns numbers to zero
 * and most strings to null.
 */
package me.sory.countriesinfo.es.cell;

public class CountriesInfo_cell_main {
	private int _id;
	private String global_name;
	private String full_name;
	private String name;
	
	/**
	 * area is a double, so fractional values are kept as given.
	 */
	private double area;
	
	/**
	 * population is an int, so values above 2147483647 cannot be stored. population_date_update is
	 * kept only as free text and is never parsed here.
	 */
	private int population;
	private String population_date_update;
	private double population_growth;
	/**
	 * average_life_mas and average_life_fem are separate doubles, with no link between them or to
	 * population.
	 */
	private double average_life_mas;
	private double average_life_fem;
	
	private String currency;
	/**
	 * Each vvp figure is a double kept next to its own int year field. The pairs are independent,
	 * so setting one value does not touch its year.
	 */
	private double vvp_fond;
	private int year_vvp_fond;
	private double vvp_bank;
	private int year_vvp_bank;
	private double vvp_cia;
	private int year_vvp_cia;
	
	/**
	 * phone_code, net_zone and time_zone are kept as text, so any leading zeros or signs survive
	 * exactly as given.
	 */
	private String phone_code;
	private String net_zone;
	private String time_zone;
	private String language;
	
	/**
	 * board is an int, while borders, sea, ocean, organization and region below are plain strings
	 * that nothing in this class splits or validates.
	 */
	private int board;
	
	private String borders;
	private String sea;
	private String ocean;
	private String organization;
	private String region;
	
	/**
	 * Starts every string as empty text and every number as 0, so getters return non-null values
	 * until a setter or destroy changes them.
	 */
	public CountriesInfo_cell_main() {
	    this._id = 0;
	    this.global_name = "";
	    this.full_name = "";
	    this.name = "";
	    this.area = 0.0;
	    this.population = 0;
	    this.population_date_update = "";
	    this.population_growth = 0.0;
	    this.average_life_mas = 0.0;
	    this.average_life_fem = 0.0;
	    this.currency = "";
	    this.vvp_fond = 0.0;
	    this.year_vvp_fond = 0;
	    this.vvp_bank = 0.0;
	    this.year_vvp_bank = 0;
	    this.vvp_cia = 0.0;
	    this.year_vvp_cia = 0;
	    this.phone_code = "";
	    this.net_zone = "";
	    this.time_zone = "";
	    this.language = "";
	    this.board = 0;
	    this.borders = "";
	    this.sea = "";
	    this.ocean = "";
	    this.organization = "";
	    this.region = "";
	}
	
	/**
	 * Assigns all 27 arguments in declaration order with no checks, so null strings and negative
	 * numbers are stored exactly as given.
	 */
	public CountriesInfo_cell_main(int _id, String global_name, String full_name, String name, double area, int population, String population_date_update, double population_growth, double average_life_mas, double average_life_fem, String currency, double vvp_fond, int year_vvp_fond, double vvp_bank, int year_vvp_bank, double vvp_cia, int year_vvp_cia, String phone_code, String net_zone, String time_zone, String language, int board, String borders, String sea, String ocean, String organization, String region) {
		this._id = _id;
		this.global_name = global_name;
		this.full_name = full_name;
		this.name = name;
		this.area = area;
		this.population = population;
		this.population_date_update = population_date_update;
		this.population_growth = population_growth;
		this.average_life_mas = average_life_mas;
		this.average_life_fem = average_life_fem;
		this.currency = currency;
		this.vvp_fond = vvp_fond;
		this.year_vvp_fond = year_vvp_fond;
		this.vvp_bank = vvp_bank;
		this.year_vvp_bank = year_vvp_bank;
		this.vvp_cia = vvp_cia;
		this.year_vvp_cia = year_vvp_cia;
		this.phone_code = phone_code;
		this.net_zone = net_zone;
		this.time_zone =  time_zone;
		this.language = language;
		this.board = board;
		this.borders = borders;
		this.sea = sea;
		this.ocean = ocean;
		this.organization = organization;
		this.region = region;
	}
	
	/**
	 * Each setter from here on writes one field, with no validation and no effect on any other
	 * field.
	 */
	public void set_id(int _id) {
		this._id = _id;
	}
	
	public void set_global_name(String global_name) {
		this.global_name = global_name;
	}
	
	public void set_full_name(String full_name) {
		this.full_name = full_name;
	}
	
	public void set_name(String name) {
		this.name = name;
	}
	
	public void set_area(double area) {
		this.area = area;
	}
	
	public void set_population(int population) {
		this.population = population;
	}
	
	public void set_population_date_update(String population_date_update) {
	    this.population_date_update = population_date_update;
	}
	
	public void set_population_growth(double population_growth) {
		this.population_growth = population_growth;
	}
	
	public void set_average_life_mas(double average_life_mas) {
		this.average_life_mas = average_life_mas;
	}
	
	public void set_average_life_fem(double average_life_fem) {
		this.average_life_fem = average_life_fem;
	}
	
	public void set_currency(String currency) {
		this.currency = currency;
	}
	
	public void set_vvp_fond(double vvp_fond) {
		this.vvp_fond = vvp_fond;
	}
	
	public void set_year_vvp_fond(int year_vvp_fond) {
		this.year_vvp_fond = year_vvp_fond;
	}
	
	public void set_vvp_bank(double vvp_bank) {
		this.vvp_bank = vvp_bank;
	}
	
	public void set_year_vvp_bank(int year_vvp_bank) {
		this.year_vvp_bank = year_vvp_bank;
	}
	
	public void set_vvp_cia(double vvp_cia) {
		this.vvp_cia = vvp_cia;
	}
	
	public void set_year_vvp_cia(int year_vvp_cia) {
		this.year_vvp_cia = year_vvp_cia;
	}
	
	public void set_phone_code(String phone_code) {
		this.phone_code = phone_code;
	}
	
	public void set_net_zone(String net_zone) {
		this.net_zone = net_zone;
	}
	
	public void set_time_zone(String time_zone) {
		this.time_zone = time_zone;
	}
	
	public void set_language(String language) {
		this.language = language;
	}
	
	public void set_board(int board) {
		this.board = board; 
	}
	
	public void set_borders(String borders) {
		this.borders = borders;
	}
	
	public void set_sea(String sea) {
		this.sea = sea;
	}
	
	public void set_ocean(String ocean) {
		this.ocean = ocean;
	}
	
	public void set_organization(String organization) {
		this.organization = organization;
	}
	
	public void set_region(String region) {
		this.region = region;
	}
	
	/**
	 * Each getter from here on returns its stored field directly; Strings are immutable, so
	 * callers cannot change the record through them.
	 */
	public int get_id() {
		return _id;
	}
	
	public String get_global_name() {
		return global_name;
	}
	
	public String get_full_name() {
		return full_name;
	}
	
	public String get_name() {
		return name;
	}
	
	public double get_area() {
		return area;
	}
	
	public int get_population() {
		return population;
	}
	
	public String get_population_date_update() {
	    return population_date_update;
	}
	
	public double get_population_growth() {
		return population_growth;
	}
	
	public double get_average_life_mas() {
		return average_life_mas;
	}
	
	public double get_average_life_fem() {
		return average_life_fem;
	}
	
	public String get_currency() {
		return currency;
	}
	
	public double get_vvp_fond() {
		return vvp_fond;
	}
	
	public int get_year_vvp_fond() {
		return year_vvp_fond;
	}
	
	public double get_vvp_bank() {
		return vvp_bank;
	}
	
	public int get_year_vvp_bank() {
		return year_vvp_bank;
	}
	
	public double get_vvp_cia() {
		return vvp_cia;
	}
	
	public int get_year_vvp_cia() {
		return year_vvp_cia;
	}
	
	public String get_phone_code() {
		return phone_code;
	}
	
	public String get_net_zone() {
		return net_zone;
	}
	
	public String get_time_zone() {
		return time_zone;
	}
	
	public String get_language() {
		return language;
	}
	
	public int get_board() {
		return board;
	}
	
	public String get_borders() {
		return borders;
	}
	
	public String get_sea() {
		return sea;
	}
	
	public String get_ocean() {
		return ocean;
	}
	
	public String get_organization() {
		return organization;
	}
	
	public String get_region() {
		return region;
	}
	
	/**
	 * Resets in two passes: first every field goes back to its no-argument value, then most string
	 * fields are set to null.
	 */
	public void destroy() {
        this._id = 0;
        this.global_name = "";
        this.full_name = "";
        this.name = "";
        this.area = 0.0;
        this.population = 0;
        this.population_date_update = "";
        this.population_growth = 0.0;
        this.average_life_mas = 0.0;
        this.average_life_fem = 0.0;
        this.currency = "";
        this.vvp_fond = 0.0;
        this.year_vvp_fond = 0;
        this.vvp_bank = 0.0;
        this.year_vvp_bank = 0;
        this.vvp_cia = 0.0;
        this.year_vvp_cia = 0;
        this.phone_code = "";
        this.net_zone = "";
        this.time_zone = "";
        this.language = "";
        this.board = 0;
        this.borders = "";
        this.sea = "";
        this.ocean = "";
        this.organization = "";
        this.region = "";
        // After this pass phone_code is the only string still holding empty text. Every other
        // string getter returns null, so code reading a destroyed record must handle null.
        this.population_date_update = null;
        this.global_name = null;
        this.full_name = null;
        this.name = null;
        this.currency = null;
        this.net_zone = null;
        this.time_zone = null;
        this.language = null;
        this.borders = null;
        this.sea = null;
        this.ocean = null;
        this.organization = null;
        this.region = null;
	}
}
