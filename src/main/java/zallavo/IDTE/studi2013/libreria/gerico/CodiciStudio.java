/*
 * Sorts study codes into named lists by category, by year (2011, 2012, 2013) and by alert rule,
 * and the nested CodiciStudioService answers membership questions about them. Every lookup is a
 * linear scan that compares with equalsIgnoreCase, so lists written in lower case (the
 * double-accounting and autonomous-work lists) match the same input as the upper-case ones.
 * isNoNormalita also takes a raw income-type int and compares it with TipologiaReddito.AUTONOMO.
 * Nothing is modified at run time, and the methods read only these arrays.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

/**
 * Fields of an interface are implicitly public static final, so the year lists written without
 * modifiers are public constants too.
 */
public interface CodiciStudio {

	/**
	 * The codes are in lower case, but lookups ignore case, so "UG41U" still matches "ug41u".
	 */
	public static final String[] CODICI_STUDIO_DOPPIO_CONTABILE = { "ug41u", "ug91u", "ug93u", "ug94u", "ug99u", "uk26u",
			"uk28u", "uk30u", "vg53u", "vg73b", "vg74u", "vg82u", "vg87u", "vk08u", "vk16u", "vk19u", "vk23u", "wk21u" };

	public static final String[] CODICI_STUDIO_LAVORO_AUTONOMO = { "uk27u", "uk29u", "vk01u", "vk02u", "vk06u",
			"vk10u", "vk17u", "vk20u", "vk22u", "vk24u", "vk25u", "vk56u", "wk03u", "wk04u", "wk05u", "wk18u" };

	/**
	 * isStudioEvolutoAnno reads this list when anno is 2011. The 2012 and 2013 lists play the same
	 * role for their years.
	 */
	static final String[] CODICI_STUDIO_2011 = { "UD39U", "UD40U", "UD41U", "UD42U", "UD43U", "UD44U", "UD45U", "UD46U",
			"UD49U", "UG41U", "UG90U", "UG91U", "UG92U", "UG93U", "UG94U", "UG95U", "UK26U", "UK27U", "UK28U", "UM41U",
			"UM80U", "UM82U", "UM83U", "UM84U", "UM85U", "UM86U", "VD01U", "VD02U", "VD06U", "VD07A", "VD07B", "VD08U",
			"VD10U", "VD12U", "VD13U", "VD14U", "VD18U", "VD34U", "VG39U", "VG44U", "VG61A", "VG61B", "VG61C", "VG61D",
			"VG61E", "VG61F", "VG61G", "VG61H", "VG66U", "VG67U", "VG74U", "VK02U", "VK06U", "VK17U", "VM01U", "VM02U",
			"VM03A", "VM03B", "VM03C", "VM03D", "VM04U", "VM05U", "VM07U", "VM15A", "VM27A", "VM27B", "VM28U", "VM40A" };

	static final String[] CODICI_STUDIO_2012 = { "VD03U", "VD04A", "VD04B", "VD09A", "VD09B", "VD16U", "VD19U",
			"VD20U", "VD21U", "VD24U", "VD26U", "VD27U", "VD28U", "VD32U", "VD33U", "VD35U", "VD38U", "VD47U", "UG57U",
			"UG96U", "VG31U", "VG33U", "VG34U", "VG36U", "VG37U", "VG50U", "VG51U", "VG55U", "VG58U", "VG60U", "VG68U",
			"VG70U", "VG72A", "VG72B", "VG75U", "UK29U", "VK01U", "VK08U", "VK16U", "VK20U", "VK56U", "UM47U", "UM81U",
			"VM06A", "VM06B", "VM08U", "VM09A", "VM09B", "VM10U", "VM15B", "VM16U", "VM18A", "VM18B", "VM19U", "VM20U",
			"VM21A", "VM21B", "VM21C", "VM21D", "VM21E", "VM22A", "VM22B", "VM22C", "VM25A", "VM25B", "VM29U", "VM30U",
			"VM32U", "VM35U" };

	static final String[] CODICI_STUDIO_2013 = { "UG98U", "UG99U", "UK30U", "UM87U", "UM88U", "VD05U", "VD11U",
			"VD15U", "VD17U", "VD22U", "VD23U", "VD25U", "VD29U", "VD30U", "VD31U", "VD36U", "VD37U", "VG38U", "VG40U",
			"VG46U", "VG48U", "VG52U", "VG53U", "VG54U", "VG69U", "VG73A", "VG73B", "VG76U", "VG77U", "VG78U", "VG79U",
			"VG81U", "VG82U", "VG83U", "VG85U", "VG87U", "VG88U", "VG89U", "VK10U", "VK19U", "VK22U", "VK23U", "VK24U",
			"VK25U", "VM11U", "VM12U", "VM13U", "VM17U", "VM23U", "VM24U", "VM31U", "VM33U", "VM34U", "VM36U", "VM37U",
			"VM39U", "VM40B", "VM42U", "VM43U", "VM44U", "VM45U", "VM46U", "VM48U", "WK03U", "WK04U", "WK05U", "WK18U",
			"WK21U" };

	/**
	 * Holds the same codes as CODICI_STUDIO_2011, grouped by prefix in the order UD, VD, UG, VG,
	 * UK, VK, UM, VM.
	 */
	public static final String[] CODICI_STUDIO_RISORSE_FORMATTATE = { "UD39U", "UD40U", "UD41U", "UD42U", "UD43U",
			"UD44U", "UD45U", "UD46U", "UD49U", "VD01U", "VD02U", "VD06U", "VD07A", "VD07B", "VD08U", "VD10U", "VD12U",
			"VD13U", "VD14U", "VD18U", "VD34U", "UG41U", "UG90U", "UG91U", "UG92U", "UG93U", "UG94U", "UG95U", "VG39U",
			"VG44U", "VG61A", "VG61B", "VG61C", "VG61D", "VG61E", "VG61F", "VG61G", "VG61H", "VG66U", "VG67U", "VG74U",
			"UK26U", "UK27U", "UK28U", "VK02U", "VK06U", "VK17U", "UM41U", "UM80U", "UM82U", "UM83U", "UM84U", "UM85U",
			"UM86U", "VM01U", "VM02U", "VM03A", "VM03B", "VM03C", "VM03D", "VM04U", "VM05U", "VM07U", "VM15A", "VM27A",
			"VM27B", "VM28U", "VM40A" };

	public static final String[] CODICI_STUDIO_FATTORE_CORRETTIVO_2010 = { "VK23U", "VG40U", "VG69U" };

	// Codici studio nei quali non vengono controllate due normalità di cui solo
	// una a valore

	public static final String[] CODICI_STUDIO_NO_NORMALITA = {};

	// Codici studio nei quali non vengono controllate due normalità di cui solo
	// una a valore. Controllo attivo solo per un tipo di reddito

	public static final String[] CODICI_STUDIO_NORMALITA_SOLO_IMPRESA = {};

	// Codici studio con normalità duscorte per la condizione RF

	public static final String[] CODICI_STUDIO_DUSCORTE_NORMALITA_CONDIZIONE_RF = { "UD40U", "UD41U", "UD42U", "UD43U",
			"UD46U", "UD49U", "UG98U", "VD04B", "VD05U", "VD06U", "VD07B", "VD08U", "VD09A", "VD09B", "VD10U", "VD11U",
			"VD13U", "VD14U", "VD16U", "VD17U", "VD18U", "VD19U", "VD20U", "VD21U", "VD22U", "VD24U", "VD25U", "VD26U",
			"VD27U", "VD28U", "VD29U", "VD30U", "VD32U", "VD33U", "VD34U", "VD35U", "VD36U", "VD37U", "VD47U", "VG52U",
			"VG89U" };

	// Codici studio con coerenza duscorte per la condizione RF

	public static final String[] CODICI_STUDIO_DUSCORTE_COERENZA_CONDIZIONE_RF = { "UD40U", "UD41U", "UD42U", "UD43U",
			"UD46U", "UD49U", "VD04B", "VD05U", "VD06U", "VD07B", "VD08U", "VD09A", "VD09B", "VD10U", "VD11U", "VD13U",
			"VD14U", "VD16U", "VD17U", "VD18U", "VD19U", "VD20U", "VD21U", "VD22U", "VD24U", "VD25U", "VD26U", "VD27U",
			"VD28U", "VD29U", "VD30U", "VD32U", "VD33U", "VD34U", "VD35U", "VD36U", "VD37U", "VD47U", "VG52U", "VG89U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_AMMBENINE_AL_NETTO_DI_IMPRESA = { "UG98U", "UG99U", "UK30U",
			"UM87U", "UM88U", "VD05U", "VD11U", "VD15U", "VD17U", "VD22U", "VD23U", "VD25U", "VD29U", "VD30U", "VD31U",
			"VD36U", "VD37U", "VG38U", "VG40U", "VG46U", "VG48U", "VG52U", "VG53U", "VG69U", "VG73A", "VG73B", "VG76U",
			"VG77U", "VG78U", "VG79U", "VG81U", "VG82U", "VG83U", "VG85U", "VG88U", "VG89U", "VK19U", "VK23U", "VM11U",
			"VM12U", "VM17U", "VM23U", "VM24U", "VM33U", "VM34U", "VM36U", "VM37U", "VM39U", "VM40B", "VM42U", "VM43U",
			"VM44U", "VM45U", "VM46U", "VM48U", "WK21U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_AMMBENINE_AL_NETTO_DI_AUTONOMO = { "VK10U", "VK56U",
			"WK21U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_AL_NETTO_DI = { "UG99U", "UK30U", "VG53U",
			"VG73B", "VG82U", "VG87U", "VK10U", "VK19U", "VK22U", "VK23U", "VK24U", "VK25U", "WK03U", "WK04U", "WK05U",
			"WK18U", "WK21U", "WK24U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_PESO = { "WK03U", "WK04U", "WK05U", "WK18U",
			"VK24U", "VK23U", "VK25U", "UK29U", "VK01U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_INCCNCOMPNE_COEFF_PRIV_A = { "VK10U", "VK19U", "VK22U",
			"WK21U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_AMMBENINE_COEFF_PRIV_A = { "VK10U", "VK19U", "WK21U" };

	public static final String[] CODICI_STUDIO_ALERT_2013_COEFF_PRIV_I = { "VK19U", "WK21U" };

	/**
	 * The nested class is stateless: each method is static and reads only the constant arrays
	 * above.
	 */
	final static class CodiciStudioService {
		/**
		 * Only 2011, 2012 and 2013 have a list; any other year, such as 2010 or 2014, returns
		 * false. Example: ("ud39u", 2011) gives true, while ("UD39U", 2012) gives false, because
		 * UD39U is missing from the 2012 list.
		 */
		public static boolean isStudioEvolutoAnno(String codiceStudio, int anno) {
			if (anno == 2011)
				return ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_2011);
			else if (anno == 2012)
				return ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_2012);
			else if (anno == 2013)
				return ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_2013);

			return false;
		}

		/**
		 * Gives the same result as ricercaCodStudio over CODICI_STUDIO_DOPPIO_CONTABILE. The
		 * inline loop returns at the first case-insensitive match.
		 */
		public static boolean hasDoppioQuadroContabile(String codiceStudio) {
			// This list is not empty, so a null codiceStudio throws NullPointerException on the
			// first comparison.
			for (int i = 0; i < CodiciStudio.CODICI_STUDIO_DOPPIO_CONTABILE.length; i++)
				if (codiceStudio.equalsIgnoreCase(CodiciStudio.CODICI_STUDIO_DOPPIO_CONTABILE[i]))
					return true;

			return false;
		}

		/**
		 * Does the same scan as hasDoppioQuadroContabile, but over the lower-case autonomous-work
		 * list. For example, "VK01U" returns true and "VK02U" returns false.
		 */
		public static boolean isLavoroAutonomo(String codiceStudio) {
			for (int i = 0; i < CodiciStudio.CODICI_STUDIO_LAVORO_AUTONOMO.length; i++)
				if (codiceStudio.equalsIgnoreCase(CodiciStudio.CODICI_STUDIO_LAVORO_AUTONOMO[i]))
					return true;

			return false;
		}

		/**
		 * A study in the SOLO_IMPRESA list has no normality check for AUTONOMO income; both lists
		 * are empty, so this method currently always returns false.
		 */
		public static boolean isNoNormalita(String codiceStudio, int tipoReddito) {
			// The general list is checked first, whatever the income type. The second list counts
			// only when tipoReddito equals 2, the value of TipologiaReddito.AUTONOMO.
			if (ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_NO_NORMALITA))
				return true;

			// tipoReddito is not validated. Values other than 1 and 2 just skip this list, where
			// TipologiaReddito.impostaTipologia would throw.
			if (tipoReddito == TipologiaReddito.AUTONOMO.getTipoReddito()
					&& ricercaCodStudio(codiceStudio, CodiciStudio.CODICI_STUDIO_NORMALITA_SOLO_IMPRESA))
				return true;

			return false;
		}

		/**
		 * Returns true only for VK23U, VG40U and VG69U, in any letter case.
		 */
		public static boolean isStudioFattoreCorrettivo2010(String codStudio) {
			return ricercaCodStudio(codStudio, CodiciStudio.CODICI_STUDIO_FATTORE_CORRETTIVO_2010);
		}

		/**
		 * Linear, case-insensitive search that stops at the first match. An empty array, like the
		 * two normality lists, gives false for any input, even null, because equalsIgnoreCase is
		 * never called. With a non-empty array, a null codiceStudio throws NullPointerException,
		 * and a null element simply fails to match.
		 */
		public static boolean ricercaCodStudio(String codiceStudio, String[] arrayCodiciStudio) {
			for (int i = 0; i < arrayCodiciStudio.length; i++)
				if (codiceStudio.equalsIgnoreCase(arrayCodiciStudio[i]))
					return true;

			return false;
		}
	}

}
