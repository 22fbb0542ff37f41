/*
 * Holds the app's Spanish display text as public static string fields, plus a few static helpers
 * that either gather numbered fields into arrays or pick one field by a number. All fields except
 * color_bold are non-final, and the helpers read them at call time, so reassigning a field changes
 * what later calls return. The list helpers build a new array on each call, ordered by numeric
 * suffix, so the entry with suffix n sits at index n - 1. The two answer pickers seed
 * java.util.Random with the caller's value, so the same seed gives the same pick, while
 * get_pre_region maps 1 to 9 onto a prefix and returns an empty string for any other number.
 */
package me.sory.countriesinfo.es.other;

import java.util.Random;

/**
 * Every member is static, so callers read text directly from the class, and there is no
 * per-instance state to set up before use.
 */
public class CountriesInfo_TXT {
    /**
     * The only final field; its value carries its own single quotes, so it can be placed where
     * markup expects a quoted attribute value without adding quotes around it.
     */
    public static final String color_bold  = "'#14445b'";

    public static String app_name = "Paises del Mundo";

    /**
     * Titles for the app's sections, in display form with a leading capital.
     */
    public static String
            name_module_find           = "Encontrar",
            name_module_find_map       = "Mapa",
            name_module_quiz           = "Interrogatorio",
            name_module_facts          = "Datos",
            name_module_country        = "Países",
            name_module_region         = "Región",
            name_module_ocean          = "Océano",
            name_module_sea            = "Mar",
            name_module_language       = "Idiomas",
            name_module_currency       = "Moneda",
            name_module_organization   = "Organización",
            name_module_board          = "Junta";

    /**
     * Every label ends in a colon, so a value shown after one needs only a separating space.
     */
    public static String
            tv_full_name_title         = "Nombre completo:",
            tv_region_title            = "Región:",
            tv_board_title             = "Junta:",
            tv_capital_title           = "Capital:",
            tv_area_title              = "Área:",
            tv_population_title        = "Población:",
            tv_population_growth_title = "Crecimiento de la población:",
            tv_average_life_title      = "La esperanza de vida media:",
            tv_population_density_title= "Densidad de población:",
            tv_language_title          = "Idioma oficial:",
            tv_currency_title          = "Modena:",
            tv_phone_code_title        = "Código Internacional de teléfono:",
            tv_net_zone_title          = "Zona en Internet:",
            tv_time_zone_title         = "Huso horario:",
            tv_organizations_title     = "Las organizaciones internacionales son:",
            tv_borders_title           = "Compartir fronteras terrestres:",
            tv_sea_ocean_title         = "El acceso a los mares y océanos:",
            tv_description_title       = "Descripción:";

    /**
     * A String.format pattern: the first argument must be an integer type for %d and the second a
     * float or double for %.2f, otherwise formatting throws IllegalFormatConversionException. For
     * example, arguments 3 and 42.5 give "Macros Nr: 3" and "Statut: 42.50" on separate lines;
     * %.2f follows the default locale, so a Spanish locale prints 42,50.
     */
    public static String dialog_initialize_initialize = "Inicializar marcos  \nMacros Nr: %d\nStatut: %.2f";
    public static String dialog_initialize_finish = "Inicialización Finalizar";
    public static String dialog_initialize_start = "Inicialización de Inicio";

    /**
     * Kept as bare words with no numbers or spaces, so any page counts and the spacing around them
     * have to be added where these are combined.
     */
    public static String main_country_top_total_page = "Página";
    public static String main_country_top_total_pages_of = "de";

    /**
     * km_2 and km_3 hold sup tags, so they show as superscript units only when rendered as HTML;
     * as plain text the tags appear literally.
     */
    public static String
            km = "km",
            km_2 =  "km<sup>2</sup>",
            km_3 = "km<sup>3</sup>",
            meters = "m",
            millions = "millones",
            billions = "miles de millones",
            no_info = "no hay información",
            thousands = "miles",
            y = "",
            year = "año",
            years = "año",
            ppl = "ppl.",
            fem = "fem.",
            mas = "mas.",
            from = "de";

    /**
     * The not_ strings are complete sentences rather than fragments, so they can stand on their
     * own in place of a list.
     */
    public static String
            sea = "mar",
            seas = "mares",
            ocean = "océano",
            oceans = "océano",
            not_sea_ocean = "Sin acceso a los mares y océanos",
            not_organization = "Ninguna parte de cualquier organización internacional",
            not_border = "No hay fronteras a nadie",
            in_the_world = "en el mundo";

    /**
     * send_subject and send_text spell the app name as literal text instead of referring to
     * app_name, so changing app_name leaves these two unchanged.
     */
    public static String
            send_name = "Compartir mediante:",
            send_subject = "Paises del Mundo aplicación",
            send_text = "Paises del Mundo aplicación https://play.google.com/store/apps/details?id=me.sory.countriesinfo";

    /**
     * Short single-word labels for menu-style actions.
     */
    public static String
            version = "Versión",
            settings = "Configuración",
            send = "Enviar",
            about = "Acerca de",
            exit = "Salir";

    public static String sort = "Ordenar";

    /**
     * HTML markup: each paragraph opens with three &nbsp; entities as an indent and <br> starts a
     * new line, so the text needs an HTML-aware view; shown as plain text, the entities appear as
     * written.
     */
    public static String about_text = "&nbsp;&nbsp;&nbsp;Desconectado Directorio de todos los países del mundo. IContiene información básica y detallada sobre todos los países del mundo. &nbsp;&nbsp;&nbsp;También contiene información sobre los océanos, mares, todas las unidades monetarias, tipos de gobierno, las regiones, las organizaciones internacionales, los idiomas y de muchas otras cosas .<br>No requiere conexión a Internet. Fácil de usar. Tiene una búsqueda por nombre de país y otros criterios.<br>&nbsp;&nbsp;&nbsp;Apto para cualquier estudiante como una enciclopedia geográfica, y para cualquier persona que quiere enriquecer su conocimiento de la geografía. Ideal para viajeros frecuentes y personas que viajan al extranjero.";

    /**
     * Plain labels without markup, unlike about_text and donate_text around them.
     */
    public static String
            mailto = "Enviar correo electrónico",
            email = "E-mail",
            donate = "Donar",
            official_web = "Página Oficial",
            google_play_web = "Página Web en Play Market",
            error_detected = "Notificar un error";

    /**
     * Like about_text, this is HTML markup, with &nbsp; indents and <br> line breaks.
     */
    public static String donate_text = "&nbsp;&nbsp;&nbsp;Nuestra aplicación contiene una gran cantidad de información que está cambiando constantemente y requiere actualizaciones (población, los sistemas políticos, la moneda, etc.) Actualización de la información lleva tiempo y requiere algunos esfuerzos de nuestros programadores. . por lo tanto, los desarrolladores estarán agradecidos por su ayuda en señalar los errores o inconsistencias en esta aplicación. se considerarán todos los comentarios, que se tomen las propuestas, y los errores corregidos.<br>&nbsp;&nbsp;&nbsp;Tratamos de mantener la cantidad y calidad de la información en esta solicitud para usted.<br>&nbsp;&nbsp;&nbsp;¡Gracias!";

    /**
     * Plain label text with no colon, unlike the title labels.
     */
    public static String clipboard_copy = "Copiar al portapapeles";

    /**
     * This holds HTML with <br> separators and the &copy; entity.
     */
    public static String copyright = "web: http://project-site.example/<br>e-mail: contact@project-site.example<br>2012-2014 &copy; Sample Developer";

    /**
     * Apart from countries, these labels end in a colon like the title labels above, so a value
     * can follow after a space.
     */
    public static String
            countries = "paises",
            geography = "Geografía:",
            climate = "Clima:",
            religion = "La religión:",
            political_status = "Condición política:",
            main_attraction = "Principales atracciones:";

    /**
     * Singular entity names with a leading capital; they are separate fields from the lowercase
     * sea and ocean words above, so editing one set does not change the other.
     */
    public static String
            Country = "País",
            Region = "Región",
            Ocean = "Ocean",
            Sea = "Mar",
            Language = "Idioma",
            Currency = "Moneda",
            Organization = "Organización",
            Board = "Junta";

    /**
     * Plural titles that match the singulars above by name; refresh is declared in this same
     * group.
     */
    public static String
            Country_List = "Países",
            Region_List = "Regiones",
            refresh = "Nueva Qwiz",
            Ocean_List = "Oceans",
            Sea_List = "Mares",
            Language_List = "Idiomas",
            Currency_List = "Monedas",
            Organization_List = "Organizaciones",
            Board_List = "Juntas";

    /**
     * Property labels without colons, unlike the title labels, so any separator has to be added
     * where they are shown.
     */
    public static String
            Area = "Area",
            Volume = "Volumen",
            Average_depth = "Profundidad media",
            Maximum_depth = "Profundidad máxima",
            Washes_the_coast_of_the_following_countries = "Lava la costa de los siguientes países",
            Is_an_official_language_in_the_following_countries = "Es un idioma oficial en los siguientes países",
            Is_the_official_currency_in_the_following_countries = "Es la moneda oficial en los siguientes países";

    /**
     * A complete message with its own exclamation mark, ready to show as it is.
     */
    public static String find_is_empty = "Error cuadro de búsqueda vacío!";

     /**
      * The number after each prefix sets the option's position: the matching get_type_sort_*_list
      * method lists them by suffix, so type_sort_country_11 becomes index 10. In every pair, the
      * odd-numbered entry is the normal or descending order and the following even one is the
      * reverse or ascending order of the same key.
      */
     public static String
             order_by = "Ordenar por:",
             // Country
             type_sort_country_1 = "Alfabeto (normal)",
             type_sort_country_2 = "Alfabeto (a la inversa)",
             type_sort_country_3 = "Area (descendente)",
             type_sort_country_4 = "Area (ascendente)",
             type_sort_country_5 = "Población (descendente)",
             type_sort_country_6 = "Población (ascendente)",
             type_sort_country_7 = "La vida media (descendente)",
             type_sort_country_8 = "La vida media (ascendente)",
             type_sort_country_9 = "Densidad de población (descendente)",
             type_sort_country_10 = "Densidad de población (ascendente)",
             type_sort_country_11 = "GPD Fondo Monetario Internacional (descendente)",
             type_sort_country_12 = "GPD Fondo Monetario Internacional (ascendente)",
             type_sort_country_13 = "GPD-El Banco Mundial (descendente)",
             type_sort_country_14 = "GPD-El Banco Mundial (ascendente)",
             type_sort_country_15 = "GPD-Agencia Central de Inteligencia (descendente)",
             type_sort_country_16 = "GPD-Agencia Central de Inteligencia (ascendente)",
             // Region
             type_sort_region_1 = "El número de países (descendente)",
             type_sort_region_2 = "El número de países (ascendente)",
             type_sort_region_3 = "Alfabeto (normal)",
             type_sort_region_4 = "Alfabeto (a la inversa)",
             // Ocean
             type_sort_ocean_1 = "Alfabeto (normal)",
             type_sort_ocean_2 = "Alfabeto (a la inversa)",
             type_sort_ocean_3 = "Area (descendente)",
             type_sort_ocean_4 = "Area (ascendente)",
             type_sort_ocean_5 = "Volumen (descendente)",
             type_sort_ocean_6 = "Volumen (ascendente)",
             type_sort_ocean_7 = "Profundidad media (descendente)",
             type_sort_ocean_8 = "Profundidad media (ascendente)",
             type_sort_ocean_9 = "Profundidad máxima (descendente)",
             type_sort_ocean_10 = "Profundidad máxima (ascendente)",
             // Sea
             type_sort_sea_1 = "Alfabeto (normal)",
             type_sort_sea_2 = "Alfabeto (a la inversa)",
             type_sort_sea_3 = "Area (descendente)",
             type_sort_sea_4 = "Area (ascendente)",
             type_sort_sea_5 = "Profundidad máxima (descendente)",
             type_sort_sea_6 = "Profundidad máxima (ascendente)",
             // Language
             type_sort_language_1 = "El número de países (descendente)",
             type_sort_language_2 = "El número de países (ascendente)",
             type_sort_language_3 = "Alfabeto (normal)",
             type_sort_language_4 = "Alfabeto (a la inversa)",
             // Currency
             type_sort_currency_1 = "El número de países (descendente)",
             type_sort_currency_2 = "El número de países (ascendente)",
             type_sort_currency_3 = "Alfabeto (normal)",
             type_sort_currency_4 = "Alfabeto (a la inversa)",
             // Organization
             type_sort_organization_1 = "El número de países (descendente)",
             type_sort_organization_2 = "El número de países (ascendente)",
     type_sort_organization_3 = "Alfabeto (normal)",
     type_sort_organization_4 = "Alfabeto (a la inversa)",
             // Board
             type_sort_board_1 = "El número de países (descendente)",
             type_sort_board_2 = "El número de países (ascendente)",
             type_sort_board_3 = "Alfabeto (normal)",
             type_sort_board_4 = "Alfabeto (a la inversa)";


    /**
     * Button and picker labels; fon_europe is the one whose text marks it as the default option.
     */
    public static String
            ok = "OK",
            cancel = "Cancelar",
            flag = "Bandera",
            coat = "Emblema",
            map = "Mapa",
            language = "Idioma",
            fon = "Backround",
            fon_europe = "Blue Colador (predeterminado)",
            fon_strainer = "Gris Colador";

    /**
     * quiz_1 to quiz_5 pair by suffix with the quiz_n_question and quiz_n_response fields further
     * down, and get_quiz_list keeps that order.
     */
    public static String
            name_module_int_facts = "Datos de Interés",
            quiz_1 = "País - Capital",
            quiz_2 = "País - Moneda",
            quiz_3 = "País - Idioma oficial",
            quiz_4 = "País - Área Total",
            quiz_5 = "País - Población";

    /**
     * Each prompt matches the quiz title with the same number, so index i of
     * get_quiz_question_list belongs to index i of get_quiz_list.
     */
    public static String
            quiz_1_question = "Elija Capital:",
            quiz_2_question = "Elija moneda:",
            quiz_3_question = "Elija tu Idioma oficial:",
            quiz_4_question = "Elija Área:",
            quiz_5_question = "Elija Población:";

    /**
     * Standalone label, not part of the numbered quiz groups.
     */
    public static String start_quiz = "Start Test";
    /**
     * Short verdict words, separate from the longer praise and encouragement messages that the
     * answer pickers choose from.
     */
    public static String
            correct = "Correcta",
            not_correct = "Incorrecto";

    /**
     * Result labels that match quiz_n by suffix; each ends in a colon so the correct value can
     * follow.
     */
    public static String
            quiz_1_response = "Capital:",
            quiz_2_response = "Modena:",
            quiz_3_response = "Idioma Oficial:",
            quiz_4_response = "Área:",
            quiz_5_response = "Población:";

    /**
     * A new Random is created on every call from the given seed, so the result depends only on the
     * seed and the current field values: two calls with the same seed return the same message, and
     * a caller who wants variety must pass different seeds. Any int, including zero or a negative
     * number, is accepted as a seed.
     */
    public static String get_quiz_good_answer(int seed){
        // The array is rebuilt from the fields on each call, so a field reassigned at runtime is
        // used right away.
        String [] answers = new String[]{quiz_1_good_answer, quiz_2_good_answer, quiz_3_good_answer, quiz_4_good_answer, quiz_5_good_answer, quiz_6_good_answer };
        Random rnd = new Random(seed);
        int index = rnd.nextInt( 5 ); // 0 - 4
        return answers[index];
    }

    /**
     * The praise messages gathered by get_quiz_good_answer.
     */
    public static String
            quiz_1_good_answer = "Super!",
            quiz_2_good_answer = "¡Bien hecho!",
            quiz_3_good_answer = "Brillante!",
            quiz_4_good_answer = "Sigan con el buen trabajo!",
            quiz_5_good_answer = "¡Muy bien!",
            quiz_6_good_answer = "O.K.";

    /**
     * Works the same way as get_quiz_good_answer: the bound of 2 equals the array length, so
     * either message can be returned, and equal seeds give the same one.
     */
    public static String get_quiz_wrong_answer(int seed){
        String [] answers = new String[]{quiz_1_wrong_answer, quiz_2_wrong_answer};
        Random rnd = new Random(seed);
        int index = rnd.nextInt( 2 ); // 0 - 1
        return answers[index];
    }

    /**
     * The encouragement messages gathered by get_quiz_wrong_answer.
     */
    public static String
            quiz_1_wrong_answer = "Haz otra oportunidad!",
            quiz_2_wrong_answer = "Hacer un mejor trabajo la próxima vez!";

    /**
     * quiz_count_questions and quiz_regions contain an embedded newline, so each shows on two
     * lines wherever line breaks are honored.
     */
    public static String
            quiz_result = "Sus Resultados",
            quiz_your_answers = "Sus respuestas",
            quiz_your_answer = "la respuesta",
            quiz_count_questions =  "Cuestionario: \nConde de preguntas",
            quiz_regions = "Cuestionario: \nPaises sólo de regiones";

    /**
     * Maps num onto pre_region_num: for example, 3 gives str[2], which is pre_region_3. Any value
     * outside 1 to 9, such as 0, 10 or a negative number, returns an empty string instead of
     * throwing.
     */
    public static String get_pre_region(int num){
        String [] str = new String[]{ pre_region_1, pre_region_2, pre_region_3, pre_region_4,pre_region_5,pre_region_6,pre_region_7,pre_region_8,pre_region_9};
        String result = "";
        // The range check keeps num - 1 inside the nine-element array; without it, 0 or 10 would
        // throw ArrayIndexOutOfBoundsException.
        if(num > 0 && num < 10) result = str[num - 1];
        return result;
    }

    /**
     * Each prefix ends with the preposition de, so a place name added after a space completes the
     * phrase.
     */
    public static String
            pre_region_1 = "Parte Norte de",
            pre_region_2 = "Parte Sur de",
            pre_region_3 = "Parte occidental de",
            pre_region_4 = "Parte oriental de",
            pre_region_5 = "Parte norte-occidental de",
            pre_region_6 = "Parte norte-oriental de",
            pre_region_7 = "Parte sur-oriental de",
            pre_region_8 = "Parte sur-occidental de",
            pre_region_9 = "Parte central de";

    /**
     * Single label for the text size setting.
     */
    public static String font_size = "Tamaño de fuente de texto";

    /**
     * Returns a fresh sixteen-entry array on each call, so a caller can reorder or change it
     * without affecting other callers or the fields.
     */
    public static String[] get_type_sort_country_list(){
        return new String[]{   type_sort_country_1 ,type_sort_country_2,type_sort_country_3,type_sort_country_4,type_sort_country_5,type_sort_country_6,type_sort_country_7,type_sort_country_8,type_sort_country_9,type_sort_country_10,type_sort_country_11,type_sort_country_12,type_sort_country_13,type_sort_country_14,type_sort_country_15,type_sort_country_16 };
    }
    /**
     * Same pattern as the country list, with four entries ordered by suffix.
     */
    public static String[] get_type_sort_region_list(){
        return new String[]{   type_sort_region_1 ,type_sort_region_2,type_sort_region_3,type_sort_region_4 };
    }
    /**
     * Ten entries, suffix order.
     */
    public static String[] get_type_sort_ocean_list(){
        return new String[]{   type_sort_ocean_1,type_sort_ocean_2,type_sort_ocean_3,type_sort_ocean_4,type_sort_ocean_5,type_sort_ocean_6,type_sort_ocean_7,type_sort_ocean_8,type_sort_ocean_9,type_sort_ocean_10 };
    }
    /**
     * Six entries, suffix order.
     */
    public static String[] get_type_sort_sea_list(){
        return new String[]{   type_sort_sea_1,type_sort_sea_2,type_sort_sea_3,type_sort_sea_4,type_sort_sea_5,type_sort_sea_6 };
    }
    /**
     * Four entries, suffix order.
     */
    public static String[] get_type_sort_language_list(){
        return new String[]{   type_sort_language_1,type_sort_language_2,type_sort_language_3,type_sort_language_4 };
    }
    /**
     * Four entries, suffix order.
     */
    public static String[] get_type_sort_currency_list(){
        return new String[]{   type_sort_currency_1,type_sort_currency_2,type_sort_currency_3,type_sort_currency_4 };
    }
    /**
     * Four entries, suffix order.
     */
    public static String[] get_type_sort_organization_list(){
        return new String[]{   type_sort_organization_1,type_sort_organization_2,type_sort_organization_3,type_sort_organization_4 };
    }
    /**
     * Four entries, suffix order.
     */
    public static String[] get_type_sort_board_list(){
        return new String[]{   type_sort_board_1,type_sort_board_2,type_sort_board_3,type_sort_board_4 };
    }
    /**
     * Five entries, in the same order and of the same length as get_quiz_question_list, so one
     * index selects both a quiz title and its prompt.
     */
    public static String[] get_quiz_list(){
        return new String[]{   quiz_1,quiz_2,quiz_3,quiz_4, quiz_5 };
    }
    /**
     * Index i here pairs with index i of get_quiz_list.
     */
    public static String[] get_quiz_question_list(){
        return new String[]{   quiz_1_question,quiz_2_question,quiz_3_question,quiz_4_question, quiz_5_question };
    }

    /**
     * The three source names match the wording of the GDP sort options type_sort_country_11 to
     * type_sort_country_16.
     */
    public static String
            find_info = "Buscar información",
            vvp = "PIB",
            vvp_fond = "Fondo Monetario Internacional",
            vvp_bank = "El Banco Mundial",
            vvp_cia = "Agencia Central de Inteligencia";

    /**
     * Each string holds escaped double quotes around the title and a newline before the bracketed
     * note, so it spans two lines when shown.
     */
    public static String
            google_play_web_gp = "Nuestra nueva App  \"Greats Persons\"\n(Apoyo único idioma ruso)",
            google_play_web_ww = "Nuestra nueva App  \"World Wonders\"\n(Apoyo único idioma ruso)",
            google_play_web_wb = "Nuestra nueva App  \"World Battles\"\n(Apoyo único idioma ruso)";
}
