/*
 * Renders one country's detail card as a RelativeLayout. It inflates a layout, makes the flag,
 * coat and map images open other activities, and fills text rows with HTML built from rows fetched
 * through the owning country activity's table accessors and from a description cell loaded by id.
 * LoadData must run before LoadImages, DefaultData or UpdateFont are called directly, because the
 * view fields stay null until its first call runs InitView, which the init flag limits to one run.
 * Each string_ helper returns one labelled HTML fragment. LoadText shows long fragments cut to 200
 * characters on a single line and attaches a click listener built from the full text.
 */
package me.sory.countriesinfo.es.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.sory.countriesinfo.es.CountriesInfo_Activity_country;
import me.sory.countriesinfo.es.CountriesInfo_Activity_image;
import me.sory.countriesinfo.es.CountriesInfo_Activity_map;
import me.sory.countriesinfo.es.R;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_app_preferences;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_board;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_capital;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_currency;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_description;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_language;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_main;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_ocean;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_organization;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_region;
import me.sory.countriesinfo.es.cell.CountriesInfo_cell_sea;
import me.sory.countriesinfo.es.db.CountriesInfo_DBTA_app_preferences;
import me.sory.countriesinfo.es.other.CountriesInfo_AssetsImage;
import me.sory.countriesinfo.es.other.CountriesInfo_Font;
import me.sory.countriesinfo.es.other.CountriesInfo_FormatNumber;
import me.sory.countriesinfo.es.other.CountriesInfo_TXT;

public class CountriesInfo_gui_CountryFrame extends RelativeLayout {
	/**
	 * Country id used for every lookup in this class. It is passed to the map activity and
	 * returned by get_id; only the three-argument constructor sets it.
	 */
	private int _id;
	
	/**
	 * Stays 0 until LoadData has run InitView, then becomes 1. Inflating twice would attach a
	 * second copy of the layout's children to this same layout, because inflate uses this view as
	 * the root.
	 */
	private int init = 0;
	/**
	 * The value includes single quotes, so "<font color=" + color_bold + ">" produces a quoted
	 * attribute value inside each fragment.
	 */
	private String color_bold = "'#14445b'";
	
	/**
	 * All of these are null until InitView looks them up in the inflated layout.
	 */
	private TextView tv_name_country, tv_full_name_region_board_capital_area, tv_geography, tv_climate,
	tv_population, tv_religion, tv_population_growth_average_life_population_density, tv_language,
	tv_currency, tv_vvp, tv_phone_code, tv_net_zone_time_zone_organization, tv_political_status,
	tv_sea_ocean, tv_border, tv_main_attraction, tv_other;
	
	private ImageView im_flag, im_coat, im_map;
	
	/**
	 * Re-reads the main row when clicked rather than at setup, so it uses the current _id. It
	 * builds a title of the form "flag label: country name" and the asset path
	 * flag/<global_name>.png, and passes both in the image activity's PROTOCOL_TITLE and
	 * PROTOCOL_DIR extras. The thumbnail in LoadImages comes from flag_small/ instead.
	 */
	View.OnClickListener ocl_flag = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
			
			String header = CountriesInfo_TXT.flag + ": " + cell_main.get_name();
			String dir = "flag/" + cell_main.get_global_name() + ".png";
			
			Intent intent_image = new Intent();
			intent_image.setClass(m_activity, CountriesInfo_Activity_image.class);
			intent_image.putExtra(CountriesInfo_Activity_image.PROTOCOL_TITLE, header);
			intent_image.putExtra(CountriesInfo_Activity_image.PROTOCOL_DIR, dir);
			
			m_activity.startActivity(intent_image);
		}
	};
	/**
	 * Same flow as ocl_flag, but with the coat label and the coat/ folder. This is also the folder
	 * LoadImages uses for the thumbnail.
	 */
	View.OnClickListener ocl_coat = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
			
			String header = CountriesInfo_TXT.coat + ": " + cell_main.get_name();
			String dir = "coat/" + cell_main.get_global_name() + ".png";
			
			Intent intent_image = new Intent();
			intent_image.setClass(m_activity, CountriesInfo_Activity_image.class);
			intent_image.putExtra(CountriesInfo_Activity_image.PROTOCOL_TITLE, header);
			intent_image.putExtra(CountriesInfo_Activity_image.PROTOCOL_DIR, dir);
			
			m_activity.startActivity(intent_image);
		}
	};
	/**
	 * Sends only the country id; the map activity receives nothing else from this frame.
	 */
	View.OnClickListener ocl_map = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent_map = new Intent();
			intent_map.setClass(m_activity, CountriesInfo_Activity_map.class);
			intent_map.putExtra(CountriesInfo_Activity_map.PROTOCOL_ID, _id);
			
			m_activity.startActivity(intent_map);
		}
	};
	
	/**
	 * Installed instead of ocl_map when the activity's bundle_map_disabled is nonzero. In that
	 * case a tap on the map image closes the hosting activity.
	 */
	View.OnClickListener ocl_map_disabled = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			m_activity.finish();
		}
	};
	
	/**
	 * Host activity that provides the table accessors, the database helper, assets and the
	 * inflater. The two framework constructors leave it null, so every loading method and listener
	 * here depends on the three-argument constructor.
	 */
	private CountriesInfo_Activity_country m_activity;
	
    public CountriesInfo_gui_CountryFrame(Context context) {
        super(context);
    }
    
    public CountriesInfo_gui_CountryFrame(Context context, AttributeSet attr) {
        super(context, attr);
    }
    
    /**
     * The superclass gets the application context, while inflation and asset access go through the
     * stored activity.
     */
    public CountriesInfo_gui_CountryFrame(CountriesInfo_Activity_country activity, int id) {
        super(activity.getApplicationContext());
        m_activity = activity;
        _id = id;
    }
    
    private void InitView() {
    	// The inflater is taken from the activity and attaches frame_country directly under this
    	// layout, so findViewById below searches those new children.
    	LayoutInflater li = (LayoutInflater)m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	li.inflate(R.layout.frame_country, this);
    	
    	im_flag = (ImageView)findViewById(R.id.frame_country_0_img_flag);
    	im_flag.setOnClickListener(ocl_flag);
    	im_coat = (ImageView)findViewById(R.id.frame_country_0_img_coat);
    	im_coat.setOnClickListener(ocl_coat);
    	im_map = (ImageView)findViewById(R.id.frame_country_0_img_map);
    	// The map click behaviour is chosen once here; later changes to bundle_map_disabled do not
    	// affect an already initialised frame.
    	if(m_activity.bundle_map_disabled == 0) {
    		im_map.setOnClickListener(ocl_map);
    	} else {
    		im_map.setOnClickListener(ocl_map_disabled);
    	}
    	
    	tv_name_country = (TextView)findViewById(R.id.frame_country_0_tv_name_country);
    	tv_full_name_region_board_capital_area = (TextView)findViewById(R.id.frame_country_0_tv_full_name_region_board_capital_area);
    	tv_geography = (TextView)findViewById(R.id.frame_country_0_tv_geography);
    	tv_climate = (TextView)findViewById(R.id.frame_country_0_tv_climate);
    	tv_population = (TextView)findViewById(R.id.frame_country_0_tv_population);
    	tv_religion = (TextView)findViewById(R.id.frame_country_0_tv_religion);
    	tv_population_growth_average_life_population_density =
    			(TextView)findViewById(R.id.frame_country_0_tv_population_growth_average_life_population_density);
    	tv_language = (TextView)findViewById(R.id.frame_country_0_tv_language);
    	tv_currency = (TextView)findViewById(R.id.frame_country_0_tv_currency);
    	tv_vvp = (TextView)findViewById(R.id.frame_country_0_tv_vvp);
    	tv_phone_code = (TextView)findViewById(R.id.frame_country_0_tv_phone_code);
    	tv_net_zone_time_zone_organization = (TextView)findViewById(R.id.frame_country_0_tv_net_zone_time_zone_organization);
    	tv_political_status = (TextView)findViewById(R.id.frame_country_0_tv_political_status);
    	tv_sea_ocean = (TextView)findViewById(R.id.frame_country_0_tv_sea_ocean);
    	tv_border = (TextView)findViewById(R.id.frame_country_0_tv_border);
    	tv_main_attraction = (TextView)findViewById(R.id.frame_country_0_tv_main_attraction);
    	tv_other = (TextView)findViewById(R.id.frame_country_0_tv_other);

    	// A single Typeface is loaded from the font asset and shared by all seventeen text views,
    	// so the asset is read once per initialisation.
    	Typeface typeface = Typeface.createFromAsset(m_activity.getAssets(), CountriesInfo_Font.FONT);

    	tv_name_country.setTypeface(typeface);

    	tv_full_name_region_board_capital_area.setTypeface(typeface);
    	tv_geography.setTypeface(typeface);
    	tv_climate.setTypeface(typeface);
    	tv_population.setTypeface(typeface);
    	tv_religion.setTypeface(typeface);
    	tv_population_growth_average_life_population_density.setTypeface(typeface);
    	tv_language.setTypeface(typeface);
    	tv_currency.setTypeface(typeface);
    	tv_vvp.setTypeface(typeface);
    	tv_phone_code.setTypeface(typeface);
    	tv_net_zone_time_zone_organization.setTypeface(typeface);
    	tv_political_status.setTypeface(typeface);
    	tv_sea_ocean.setTypeface(typeface);
    	tv_border.setTypeface(typeface);
    	tv_main_attraction.setTypeface(typeface);
    	tv_other.setTypeface(typeface);
    	
    	// Must follow the findViewById calls above, because UpdateFont resizes these same fields
    	// and reads the size of the control view from the inflated layout.
    	UpdateFont();
    	
    	// The optional rows are removed from the parent of tv_geography, so this relies on all
    	// five removable views sharing that parent.
    	ViewGroup vg = (ViewGroup)(tv_geography.getParent());
    	// Loads the description separately from LoadText. The five fields tested here are the same
    	// five that LoadText fills only when non-empty, so a removed row is never given text.
    	// Population and language are kept because LoadText has fallbacks for them.
    	CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
    	cell_description.LoadFromId(m_activity.getApplicationContext(), _id);
    	
    	if(cell_description.get_geography().equals("")) vg.removeView(tv_geography);
    	if(cell_description.get_climate().equals("")) vg.removeView(tv_climate);
    	if(cell_description.get_religion().equals("")) vg.removeView(tv_religion);
    	if(cell_description.get_political_status().equals("")) vg.removeView(tv_political_status);
    	if(cell_description.get_main_attraction().equals("")) vg.removeView(tv_main_attraction);
    }
    
    /**
     * The first call inflates and binds views, and every call then reloads images and text from
     * the database. Calling LoadImages or LoadText before this would dereference null view fields.
     */
    public void LoadData() {
    	if(init == 0) {
    		InitView();
    		init = 1;
    	}
    	
    	LoadImages();
        LoadText();
    }
    
    /**
     * Needs InitView to have run. DefaultText is empty, so only the three images are reset to the
     * placeholder and existing text stays.
     */
    public void DefaultData() {
    	DefaultImage();
    	DefaultText();
    }
    
    /**
     * Reads the main row for global_name and builds asset paths from it. The flag uses the small
     * variant, the coat uses the full image, and the map uses a fixed drawable.
     */
    public void LoadImages() {
    	CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
    	
    	im_flag.setImageDrawable(
    			CountriesInfo_AssetsImage.getAssetsImage(m_activity.getApplicationContext(), "flag_small/" + cell_main.get_global_name() + ".png")
    			);
    	
    	im_coat.setImageDrawable(
    			CountriesInfo_AssetsImage.getAssetsImage(m_activity.getApplicationContext(), "coat/" + cell_main.get_global_name() + ".png")
    			);
    	
    	im_map.setImageDrawable(
    			getResources().getDrawable(R.drawable.map_icon)
    			);
    }
    
    public void DefaultImage() {
    	im_flag.setImageResource(R.drawable.ic_image_default);
    	im_coat.setImageResource(R.drawable.ic_image_default);
    	im_map.setImageResource(R.drawable.ic_image_default);
    }
    
    /**
     * Has no body, so text rows keep whatever LoadText last set.
     */
    public void DefaultText() {
    	
    }
    
    /**
     * Reads the font-size preference on every call through a new table wrapper over the writable
     * database. The scaled size goes to every text row except tv_name_country, which keeps its
     * layout size.
     */
    public void UpdateFont() {
    	TextView tv_control = (TextView)findViewById(R.id.frame_country_0_tv_control);
    	CountriesInfo_DBTA_app_preferences dbta_app_preferences = new CountriesInfo_DBTA_app_preferences(m_activity.dbOpenHelper.getWritableDatabase());
    	
    	CountriesInfo_cell_app_preferences cell_app_preferences = dbta_app_preferences.selectFontSize();
    	
    	// getTextSize returns pixels, which is why the rows below are set with COMPLEX_UNIT_PX.
    	// Passing this value as scaled units would apply the density again.
    	float font_default = tv_control.getTextSize();
    	
    	// preference value is a percentage of the control view's text size
    	float font_size = font_default*cell_app_preferences.get_value_int()/100.0f;
    	
    	// Example: with a control size of 40 px and a stored preference of 125, font_size = 40 *
    	// 125 / 100 = 50 px. A preference of 100 keeps the control size.
    	tv_full_name_region_board_capital_area.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_geography.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_climate.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_population.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_religion.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_population_growth_average_life_population_density.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_language.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_currency.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_vvp.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_phone_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_net_zone_time_zone_organization.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_political_status.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_sea_ocean.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_border.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_main_attraction.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    	tv_other.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
    }
    
    /**
     * Fetches the main row once and a fresh description cell. Sections backed by description text
     * are filled only when that text is non-empty. Those rows get the list background, a single
     * line, the first 200 characters and a listener built from the full string.
     */
    public void LoadText() {
    	CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
    	CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
    	cell_description.LoadFromId(m_activity.getApplicationContext(), _id);
    	
    	// The heading row is plain text, not HTML.
    	tv_name_country.setText(CountriesInfo_TXT.Country + ": " + cell_main.get_name());
    	
    	// Five fragments joined by <br> into one multi-line view. Each helper runs its own
    	// database lookups.
    	tv_full_name_region_board_capital_area.setText(Html.fromHtml(string_full_name(cell_main) + "<br>"
    			+ string_region() + "<br>"
    			+ string_board(cell_main) + "<br>"
    			+ string_capital(cell_main) + "<br>"
    			+ string_area(cell_main)
			));
    	
    	// cut_length is min(length, 200). For example, a 350-character fragment shows characters 0
    	// to 199 and a 120-character one shows in full. The limit counts the HTML source, tags
    	// included, so fewer visible characters appear.
    	int cut_length;
    	
    	String string_temp;
		// The same pattern is repeated for climate, religion, political status and main
		// attraction: a labelled fragment from the description, a cut preview, and the full text
		// in the listener.
		if(!cell_description.get_geography().equals("")) {
			string_temp = string_geography(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_geography.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_geography.setBackgroundResource(R.drawable.list);
			tv_geography.setSingleLine(true);
			tv_geography.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		if(!cell_description.get_climate().equals("")) {
			string_temp = string_climate(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_climate.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_climate.setBackgroundResource(R.drawable.list);
			tv_climate.setSingleLine(true);
			tv_climate.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		// When descriptive population text exists, the statistics plus that text use the
		// truncated, clickable form. Otherwise the else branch shows only the statistics in full.
		if(!cell_description.get_population().equals("")) {
			string_temp = string_population(cell_main, cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_population.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_population.setBackgroundResource(R.drawable.list);
			tv_population.setSingleLine(true);
			tv_population.setOnClickListener(new TextViewOnClickListener(string_temp));
		} else {
			// The view is not removed in InitView, so this overload provides its content when the
			// description lacks population text.
			tv_population.setText(Html.fromHtml(string_population(cell_main)));
		}
		
		if(!cell_description.get_religion().equals("")) {
			string_temp = string_religion(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_religion.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_religion.setBackgroundResource(R.drawable.list);
			tv_religion.setSingleLine(true);
			tv_religion.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		// Growth, life expectancy and density are always shown, joined by <br>, with no truncation
		// or listener.
		tv_population_growth_average_life_population_density.setText(Html.fromHtml(string_population_growth(cell_main) + "<br>"
				+ string_average_life(cell_main) + "<br>"
				+ string_population_density(cell_main)
			));

		// The variant with a description adds the description text under the language names. The
		// else branch lists only the names, untruncated.
		if(!cell_description.get_language().equals("")) {
			string_temp = string_language(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_language.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_language.setBackgroundResource(R.drawable.list);
			tv_language.setSingleLine(true);
			tv_language.setOnClickListener(new TextViewOnClickListener(string_temp));
		} else {
			tv_language.setText(Html.fromHtml(string_language()));
		}
		
		// Currency is built for every country, but unlike the description rows it becomes
		// clickable only above 100 characters. For example, a 150-character string shows whole on
		// one line with a listener, and a 250-character one shows 200 characters.
		string_temp = string_currency(cell_main);
		if(string_temp.length() > 100) {
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_currency.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_currency.setBackgroundResource(R.drawable.list);
			tv_currency.setSingleLine(true);
			tv_currency.setOnClickListener(new TextViewOnClickListener(string_temp));
		} else {
			tv_currency.setText(Html.fromHtml(string_temp));
		}
		
		// GDP, phone code, zones and organizations are shown in full without truncation or
		// listeners.
		tv_vvp.setText(Html.fromHtml(string_vvp(cell_main)));
		
		tv_phone_code.setText(Html.fromHtml(string_phone_code(cell_main)));
		
		// The organizations helper fetches the main row again itself instead of using cell_main.
		tv_net_zone_time_zone_organization.setText(Html.fromHtml(string_net_zone(cell_main) + "<br>"
				+ string_time_zone(cell_main) + "<br>"
				+ string_organizations()
			));
		
		if(!cell_description.get_political_status().equals("")) {
			string_temp = string_political_status(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_political_status.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_political_status.setBackgroundResource(R.drawable.list);
			tv_political_status.setSingleLine(true);
			tv_political_status.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		// Sea/ocean and borders are also never truncated, however many entries they list.
		tv_sea_ocean.setText(Html.fromHtml(string_sea_ocean(cell_main)));
		
		tv_border.setText(Html.fromHtml(string_borders(cell_main)));
		
		if(!cell_description.get_main_attraction().equals("")) {
			string_temp = string_main_attraction(cell_description);
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_main_attraction.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_main_attraction.setBackgroundResource(R.drawable.list);
			tv_main_attraction.setSingleLine(true);
			// Only this row also calls setLines(1) on top of setSingleLine.
			tv_main_attraction.setLines(1);
			tv_main_attraction.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		// The emptiness test uses this method's description cell, but string_description loads and
		// releases its own copy.
		if(!cell_description.get_description().equals("")) {
			string_temp = string_description();
			if(string_temp.length() > 200) cut_length = 200;
			else cut_length = string_temp.length();
			tv_other.setText(Html.fromHtml(string_temp.substring(0, cut_length)));
			tv_other.setBackgroundResource(R.drawable.list);
			tv_other.setSingleLine(true);
			tv_other.setOnClickListener(new TextViewOnClickListener(string_temp));
		}
		
		// Released only after every helper above has read from it.
		cell_main.destroy();
    }
    
    /**
     * Falls back to the short name when the full name is an empty string, so the label is never
     * left bare for that reason.
     */
    public String string_full_name(CountriesInfo_cell_main cell_main) {
    	String str_full_name = "";
    	
    	if(!cell_main.get_full_name().equals("")) {
    		str_full_name = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_full_name_title + "</font></u> " + cell_main.get_full_name();
    	} else {
    		str_full_name = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_full_name_title + "</font></u> " + cell_main.get_name();
    	}
    	
    	return str_full_name;
    }
    
    /**
     * Joins "preregion region" pairs with ", " in the order the region table returns them. With no
     * rows, only the label remains.
     */
    public String string_region() {
    	CountriesInfo_cell_region[] cell_region
    		= m_activity.dbta_region.selectFromCountryId_preregion(_id);
    	
		String str_regions = "";
		for(int i=0; i<cell_region.length; i++) {
			String _region = cell_region[i].get_region();
			
			if(i == 0) str_regions += cell_region[i].get_preregion() + " " + _region;
			else str_regions += ", " + cell_region[i].get_preregion() + " " + _region;
		}
    	
		String str_region = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_region_title + "</font></u> " + str_regions;
    	
    	return str_region;
    }
    
    /**
     * get_board is used as a key into the board table. A null result gives the label with nothing
     * after it, and a found cell is released after its text is copied.
     */
    public String string_board(CountriesInfo_cell_main cell_main) {
    	String str_board;
    	
    	CountriesInfo_cell_board cell_board = m_activity.dbta_board.selectFromId(cell_main.get_board());
    	
    	if(cell_board != null) {
    		str_board = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_board_title + "</font></u> " + cell_board.get_board();
    		cell_board.destroy();
    	} else {
    		str_board = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_board_title + "</font></u> ";
    	}
    	
    	return str_board;
    }
    
    /**
     * The capital row is looked up by the country's own id, not by a separate foreign key.
     */
    public String string_capital(CountriesInfo_cell_main cell_main) {
    	String str_capital;
    	
    	CountriesInfo_cell_capital cell_capital = m_activity.dbta_capital.selectFromId(cell_main.get_id());
    	if(cell_capital != null) {
    		str_capital = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_capital_title + "</font></u> " + cell_capital.get_capital();
    		cell_capital.destroy();
    	} else {
    		str_capital = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_capital_title + "</font></u> ";
    	}
    	
    	return str_capital;
    }
    
    /**
     * The rank is the number of countries with a larger area plus one. For example, two larger
     * countries give rank 3, and tied countries share a rank. The area is printed with two
     * decimals using the default locale's separator.
     */
    public String string_area(CountriesInfo_cell_main cell_main) {
    	int numb_countries_large = m_activity.dbta_main.selectWhere("area>'"+cell_main.get_area()+"'").length + 1;
    	
    	String str_area = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_area_title + "</font></u> " + String.format("%.2f ", cell_main.get_area())
    			+ CountriesInfo_TXT.km + "<sup>2</sup> (" + numb_countries_large + " " + CountriesInfo_TXT.in_the_world + ")";
    	
    	return str_area;
    }
    
    public String string_geography(CountriesInfo_cell_description cell_description) {
    	String str_geography = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.geography + "</font></u> " + cell_description.get_geography() + ";";
    	return str_geography;
    }
    
    public String string_climate(CountriesInfo_cell_description cell_description) {
    	String str_climate = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.climate + "</font></u> " + cell_description.get_climate() + ";";
    	return str_climate;
    }
    
    /**
     * Used when there is no descriptive population text. It shows the formatted head count, its
     * update date and the rank by population, counted the same way as the area rank.
     */
    public String string_population(CountriesInfo_cell_main cell_main) {
    	int numb_countries_large = m_activity.dbta_main.selectWhere("population>'"+cell_main.get_population()+"'").length + 1;
    	
    	String str_population = "";
    	
    	str_population += CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population());
    	str_population += " " + CountriesInfo_TXT.ppl;
    	str_population += " ("+cell_main.get_population_date_update() + ", " + numb_countries_large + " " + CountriesInfo_TXT.in_the_world + ")";
    	
    	str_population = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_title + "</font></u> " + str_population;
    	return str_population;
    }
    
    /**
     * Identical to the one-argument overload except that the description's population text is
     * appended after a <br>.
     */
    public String string_population(CountriesInfo_cell_main cell_main, CountriesInfo_cell_description cell_description) {
    	int numb_countries_large = m_activity.dbta_main.selectWhere("population>'"+cell_main.get_population()+"'").length + 1;
    	
    	String str_population = "";
    	
    	str_population += CountriesInfo_FormatNumber.FormatInteger(cell_main.get_population());
    	str_population += " " + CountriesInfo_TXT.ppl;
    	str_population += " (" + cell_main.get_population_date_update() + ", " + numb_countries_large + " " + CountriesInfo_TXT.in_the_world + ")";
    	str_population += "<br>" + cell_description.get_population();
    	
    	str_population = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_title + "</font></u> " + str_population;
    	return str_population;
    }
    
    /**
     * Appends a trailing ";" after the religion text.
     */
    public String string_religion(CountriesInfo_cell_description cell_description) {
    	String str_religion = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.religion + "</font></u> " + cell_description.get_religion() + "</font>;";
    	return str_religion;
    }
    
    /**
     * Negative growth is wrapped in red. The yearly change is population * growth / 100, rounded.
     * For example, 10,000,000 people at 1.5 gives 150,000 people per year. The rank counts
     * countries with higher growth, plus one.
     */
    public String string_population_growth(CountriesInfo_cell_main cell_main) {
    	int numb_countries_large = m_activity.dbta_main.selectWhere("population_growth>'"+cell_main.get_population_growth()+"'").length + 1;
    	
    	String str_population_growth = "";
    	
    	str_population_growth = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_growth_title + "</font></u> ";
    	if(cell_main.get_population_growth() >= 0) str_population_growth += String.format("%.2f", cell_main.get_population_growth()) + " %";
    	else str_population_growth += "<font color=red>" + String.format("%.2f", cell_main.get_population_growth()) + " %</font>";
    	str_population_growth += " (" + CountriesInfo_FormatNumber.FormatInteger((int)Math.round(cell_main.get_population()*cell_main.get_population_growth()/100))
    			+ " " + CountriesInfo_TXT.ppl + "/" + CountriesInfo_TXT.year + ")</font>"
    			+ " (" + numb_countries_large + " " + CountriesInfo_TXT.in_the_world + ")</font>";
    	
    	return str_population_growth;
    }
    
    /**
     * The headline figure is the plain mean of the female and male values. For example, 81.5 and
     * 75.5 give 78.50, followed by both inputs in brackets.
     */
    public String string_average_life(CountriesInfo_cell_main cell_main) {
    	String str_average_life = "";
    	str_average_life = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_average_life_title + "</font></u> " + String.format("%.2f", (cell_main.get_average_life_fem() + cell_main.get_average_life_mas())/2)
    			+ " " + CountriesInfo_TXT.years + " (" + String.format("%.2f", cell_main.get_average_life_fem())
    			+ " " + CountriesInfo_TXT.fem + ", " + String.format("%.2f", cell_main.get_average_life_mas()) + " "
    			+ CountriesInfo_TXT.mas + ")</font>";
    	return str_average_life;
    }
    
    /**
     * Density is population divided by area, formatted to two decimals.
     */
    public String string_population_density(CountriesInfo_cell_main cell_main) {
    	String str_population_density = "";
    	str_population_density = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_population_density_title + "</font></u> " + String.format("%.2f", cell_main.get_population()/cell_main.get_area())
    			+ " " + CountriesInfo_TXT.ppl + "/" + CountriesInfo_TXT.km + "<sup>2</sup>";
    	return str_population_density;
    }
    
    /**
     * The language column holds comma-separated numeric ids. Each token is parsed with
     * Integer.parseInt and looked up, so a non-numeric or space-padded token throws
     * NumberFormatException. An empty column skips the loop, leaving just the description text.
     */
    public String string_language(CountriesInfo_cell_description cell_description) {
    	CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
    	
    	String string_language_country = "";
    	
    	if(!cell_main.get_language().equals("")) {
	    	String[] arr_tok = cell_main.get_language().split(",");
	    	
	    	for(int i=0; i<arr_tok.length; i++) {
	    		CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(Integer.parseInt(arr_tok[i]));
	    		if(i==0) string_language_country += cell_language.get_language();
	    		else string_language_country += ", " + cell_language.get_language();
	    	}
    	}
    	
    	string_language_country += "<br>" + cell_description.get_language();
    	
    	string_language_country = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_language_title + "</font></u> " + string_language_country;
    	
    	return string_language_country;
    }
    
    /**
     * Same id parsing as the overload above, without the description suffix. The main row is
     * fetched again from _id.
     */
    public String string_language() {
    	CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
    	
    	String string_language_country = "";
    	
    	if(!cell_main.get_language().equals("")) {
	    	String[] arr_tok = cell_main.get_language().split(",");
	    	
	    	for(int i=0; i<arr_tok.length; i++) {
	    		CountriesInfo_cell_language cell_language = m_activity.dbta_language.selectFromId(Integer.parseInt(arr_tok[i]));
	    		if(i==0) string_language_country += cell_language.get_language();
	    		else string_language_country += ", " + cell_language.get_language();
	    	}
    	}
    	
    	string_language_country = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_language_title + "</font></u> " + string_language_country;
    	
    	return string_language_country;
    }
    
    /**
     * Makes two passes over the comma-separated currency ids. The first pass lists "name
     * (iso/iso_int)" separated by ", " and ends with ";". The second adds a <br> line for each
     * currency that has a description. Each pass fetches and releases its own cells. For example,
     * ids "3,7" give "A (X/1), B (Y/2);".
     */
    public String string_currency(CountriesInfo_cell_main cell_main) {
    	int i;
    	String str_currency = "";
    	
    	str_currency = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_currency_title + "</font></u> ";
    	
    	// With no currency ids, only the label is returned. That short string stays under the
    	// 100-character threshold in LoadText.
    	if(cell_main.get_currency().equals("")) return str_currency;
    	
    	String[] arr_tok = cell_main.get_currency().split(",");
    	
    	for(i=0; i<arr_tok.length; i++) {
    		CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
    		
    		str_currency += cell_currency.get_currency() + " (" + cell_currency.get_iso() + "/" + cell_currency.get_iso_int() + ")";
    		
    		if(i < arr_tok.length - 1) str_currency += ", ";
    		else str_currency += ";";
    		
    		cell_currency.destroy();
    	}
    	
    	for(i=0; i<arr_tok.length; i++) {
    		CountriesInfo_cell_currency cell_currency = m_activity.dbta_currency.selectFromId(Integer.parseInt(arr_tok[i]));
    		
    		if(!cell_currency.get_description().equals("")) {
    			str_currency += "<br>" + cell_currency.get_currency() + " - " + cell_currency.get_description();
    		}
    		
    		cell_currency.destroy();
    	}
    	
    	return str_currency;
    }
    
    /**
     * Three GDP sources are each shown on an indented line only when nonzero, and a source's year
     * is added only when it is nonzero. If all three are zero, a gray no-info note replaces them.
     */
    public String string_vvp(CountriesInfo_cell_main cell_main) {
    	String str_vvp = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.vvp + ":</u> ";

    	if(cell_main.get_vvp_fond() == 0 && cell_main.get_vvp_bank() == 0 && cell_main.get_vvp_cia() == 0) {
    		str_vvp += "<font color=gray>" + CountriesInfo_TXT.no_info + "</font>";
    	} else {
    		if(cell_main.get_vvp_fond() != 0) {
        		str_vvp += "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_fond + " - " + String.format("%.2f ", cell_main.get_vvp_fond())
        				+ CountriesInfo_TXT.billions + " $";
        		if(cell_main.get_year_vvp_fond() != 0) str_vvp += "(" + cell_main.get_year_vvp_fond() + "); ";
        	}

        	if(cell_main.get_vvp_bank() != 0) {
        		str_vvp += "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_bank + " - " + String.format("%.2f ", cell_main.get_vvp_bank())
        				+ CountriesInfo_TXT.billions + " $";
        		if(cell_main.get_year_vvp_bank() != 0) str_vvp += "(" + cell_main.get_year_vvp_bank() + "); ";
        	}

        	if(cell_main.get_vvp_cia() != 0) {
        		str_vvp += "<br>&nbsp;&nbsp;&nbsp;" + CountriesInfo_TXT.vvp_cia + " - " + String.format("%.2f ", cell_main.get_vvp_cia())
        				+ CountriesInfo_TXT.billions + " $";
        		if(cell_main.get_year_vvp_cia() != 0) str_vvp += "(" + cell_main.get_year_vvp_cia() + "); ";
        	}
    	}
    	
    	return str_vvp;
    }
    
    public String string_phone_code(CountriesInfo_cell_main cell_main) {
    	String str_phone_code = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_phone_code_title + "</font></u> " + cell_main.get_phone_code();
    	return str_phone_code;
    }
    
    /**
     * Net zone and time zone, like the phone code, are copied as stored with no formatting.
     */
    public String string_net_zone(CountriesInfo_cell_main cell_main) {
    	String str_net_zone = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_net_zone_title + "</font></u> " + cell_main.get_net_zone();
    	return str_net_zone;
    }
    
    public String string_time_zone(CountriesInfo_cell_main cell_main) {
    	String str_time_zone = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_time_zone_title + "</font></u> " + cell_main.get_time_zone();
    	return str_time_zone;
    }
    
    /**
     * Parses groups of the form "(id:year)". Splitting on "(" leaves the text before the first
     * bracket at index 0, so the loop starts at 1. For example, "(3:1995)(8:)" yields organization
     * 3 with "from 1995" and organization 8 with no year.
     */
    public String string_organizations() {
    	CountriesInfo_cell_main cell_main = m_activity.dbta_main.selectFromId(_id);
    	
    	String str_organization = "";
    	
    	// entries are stored as "(id:year)" groups
    	String[] arr_tok = cell_main.get_organization().split("\\(");
    	
    	str_organization = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_organizations_title + "</font></u> ";
    	for(int i=1; i<arr_tok.length; i++) {
    		String[] arr_clear = arr_tok[i].split("\\)");
    		// The part before ":" must be an integer id. The year is optional and is skipped when
    		// missing or empty.
    		String[] data_country = arr_clear[0].split(":");
    		CountriesInfo_cell_organization cell_organization = m_activity.dbta_organization.selectFromId(Integer.parseInt(data_country[0]));
    		
    		str_organization += "<br>&nbsp;&nbsp;&nbsp;" + cell_organization.get_organization();
    		if(data_country.length > 1 && !data_country[1].equals("")) str_organization += " (" + CountriesInfo_TXT.from + " " + data_country[1] + " " + CountriesInfo_TXT.y + ");";
    	}
    	
    	// An empty or bracket-free string splits into a single token, which is reported as
    	// belonging to no organization.
    	if(arr_tok.length <= 1) str_organization += CountriesInfo_TXT.not_organization;
    	
    	return str_organization;
    }
    
    /**
     * Border entries are ids of other countries in the main table, resolved to their names. An
     * empty column shows the no-border text instead.
     */
    public String string_borders(CountriesInfo_cell_main cell_main) {
    	String str_border = "";
    	
    	if(!cell_main.get_borders().equals("")) {
	    	String[] arr_tok = cell_main.get_borders().split(",");
	    	
	    	for(int i=0; i<arr_tok.length; i++) {
	    		CountriesInfo_cell_main cell_main_border = m_activity.dbta_main.selectFromId(Integer.parseInt(arr_tok[i]));
	    		if(i==0) str_border += cell_main_border.get_name();
	    		else str_border += ", " + cell_main_border.get_name();
	    	}
    	} else {
    		str_border += CountriesInfo_TXT.not_border;
    	}
    	
    	str_border = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_borders_title + "</font></u> " + str_border;
    	
    	return str_border;
    }
    
    /**
     * Oceans, then seas, each go on their own indented line, with the singular or plural noun
     * chosen by the token count. Ocean names are joined by ", " and sea names by a bare ",".
     */
    public String string_sea_ocean(CountriesInfo_cell_main cell_main) {
    	String str_sea_ocean = "";
    	
    	if(!cell_main.get_ocean().equals("")) {
    		str_sea_ocean += "<br>&nbsp;&nbsp;&nbsp;";
    		
	    	String[] arr_tok = cell_main.get_ocean().split(",");
	    	
	    	for(int i=0; i<arr_tok.length; i++) {
	    		CountriesInfo_cell_ocean cell_ocean = m_activity.dbta_ocean.selectFromId(Integer.parseInt(arr_tok[i]));
	    		if(i==0) str_sea_ocean += cell_ocean.get_ocean();
	    		else str_sea_ocean += ", " + cell_ocean.get_ocean();
	    	}
	    	
	    	if(arr_tok.length == 1) str_sea_ocean += " " + CountriesInfo_TXT.ocean + ";";
	    	else str_sea_ocean += " " + CountriesInfo_TXT.oceans + ";";
    	}
    	
    	if(!cell_main.get_sea().equals("")) {
    		str_sea_ocean += "<br>&nbsp;&nbsp;&nbsp;";
    		
	    	String[] arr_tok = cell_main.get_sea().split(",");
	    	
	    	for(int i=0; i<arr_tok.length; i++) {
	    		CountriesInfo_cell_sea cell_sea = m_activity.dbta_sea.selectFromId(Integer.parseInt(arr_tok[i]));
	    		if(i==0) str_sea_ocean += cell_sea.get_sea();
	    		else str_sea_ocean += "," + cell_sea.get_sea();
	    	}
	    	
	    	if(arr_tok.length == 1) str_sea_ocean += " " + CountriesInfo_TXT.sea + ";";
	    	else str_sea_ocean += " " + CountriesInfo_TXT.seas + ";";
    	}
    	
    	// The none text appears only when both columns are empty, so one non-empty column
    	// suppresses it.
    	if(cell_main.get_ocean().equals("") && cell_main.get_sea().equals("")) {
    		str_sea_ocean += CountriesInfo_TXT.not_sea_ocean;
    	}
    	
    	str_sea_ocean = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_sea_ocean_title + "</font></u> " + str_sea_ocean;
    	
    	return str_sea_ocean;
    }
    
    public String string_political_status(CountriesInfo_cell_description cell_description) {
    	String str_political_status = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.political_status + "</font></u> " + cell_description.get_political_status();
    	return str_political_status;
    }
    
    public String string_main_attraction(CountriesInfo_cell_description cell_description) {
    	String str_main_attraction = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.main_attraction + "</font></u> " + cell_description.get_main_attraction();
    	return str_main_attraction;
    }
    
    /**
     * Loads its own description cell by _id, releases it after copying the text, and appends a
     * trailing <br>.
     */
    public String string_description() {
    	CountriesInfo_cell_description cell_description = new CountriesInfo_cell_description();
    	cell_description.LoadFromId(m_activity.getApplicationContext(), _id);
    	
    	String str_description = "";
    	str_description = "<u><font color=" + color_bold + ">" + CountriesInfo_TXT.tv_description_title + "</font></u> " + cell_description.get_description();
    	str_description += "<br>";
    	
    	cell_description.destroy();
    	
    	return str_description;
    }
    
    /**
     * Returns the id given to the three-argument constructor.
     */
    public int get_id() {
    	return _id;
    }
}
