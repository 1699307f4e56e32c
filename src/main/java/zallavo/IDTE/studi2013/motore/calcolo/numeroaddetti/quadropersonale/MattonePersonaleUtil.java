/*
 * Turns a study code into a personnel block constant (MattoniPersonale) through a fixed lookup
 * table, then uses that constant either to pick field codes of quadro A or to hand a table of
 * values to a section calculator. Every public method except the lookup itself starts by calling
 * individuaMattone, so codes missing from the table arrive downstream as NON_VALORIZZATO. The five
 * field-code methods map each handled constant to a six-character code whose last two digits are
 * 01 for a count or 02 for a percentage, and they throw IllegalArgumentException for any constant
 * they do not list. The get* value methods build a new section object per call and return its
 * double result. The only shared state is the static map, written once in the static initializer
 * and afterwards only read.
 */
package zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale;

import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AmministratoriNonSoci;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.AssociatiPartecipazione;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CoCoCoPrevImpresa;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.CollaboratoriImpresaFamiliare;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Dipendenti;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.FamiliariDiversi;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.Soci;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.sezioni.SociOAssociati;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Definizione dei mattoni utilizzati per la compilazione dei valori del quadro
 * personale.
 * 
 */
public class MattonePersonaleUtil {
	/**
	 * Keyed by the exact study code string, so lookups are case-sensitive and "vd05u" would not
	 * match "VD05U". The map is private and written only in the static block below, so it is fixed
	 * once the class has loaded. A second put with an existing key would silently replace the
	 * earlier constant.
	 */
	private static Map<String, MattoniPersonale> mappaStudioMattone = new HashMap<String, MattoniPersonale>();

	static {
		// Many studies share one constant, and letter variants such as VD04A and VD04B each need
		// their own entry because matching is exact. A study added to the calculation must be
		// listed here, otherwise it resolves to NON_VALORIZZATO and every field-code method throws
		// for it.
		mappaStudioMattone.put("UD39U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD40U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD41U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD42U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD43U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD44U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD45U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD46U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("UD49U", MattoniPersonale.MATTONE_A16);
		// Nine studies (UG41U, UG93U, VG46U, VG53U, VG69U, VG77U, VG79U, VG82U, VG87U) get a
		// QUADRO_A constant named after themselves instead of a shared MATTONE constant. Several
		// of these yield exactly the same field codes as a shared constant in the switches below.
		// UG41U differs from MATTONE_A18 only by the "_NEW" suffix on its last three percentage
		// codes.
		mappaStudioMattone.put("UG41U", MattoniPersonale.QUADRO_A_UG41U);
		mappaStudioMattone.put("UG57U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG90U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG91U", MattoniPersonale.MATTONE_A18);
		mappaStudioMattone.put("UG92U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG93U", MattoniPersonale.QUADRO_A_UG93U);
		mappaStudioMattone.put("UG94U", MattoniPersonale.MATTONE_A14);
		mappaStudioMattone.put("UG95U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG96U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG98U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UG99U", MattoniPersonale.MATTONE_A13);
		mappaStudioMattone.put("UK26U", MattoniPersonale.MATTONE_A14);
		// MATTONE_A05, used here and by the VK and WK groups, has no case in any of the field-code
		// switches below, so those methods reach their default branch and throw for these studies.
		// The get* value methods still pass A05 on to the section classes.
		mappaStudioMattone.put("UK27U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("UK28U", MattoniPersonale.MATTONE_A14);
		mappaStudioMattone.put("UK29U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("UK30U", MattoniPersonale.MATTONE_A13);
		mappaStudioMattone.put("UM41U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM47U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM80U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM81U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM82U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM83U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM84U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM85U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM86U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM87U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("UM88U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VD01U", MattoniPersonale.MATTONE_A17);
		mappaStudioMattone.put("VD02U", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD03U", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD04A", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD04B", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD05U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD06U", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD07A", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD07B", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD08U", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD09A", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD09B", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD10U", MattoniPersonale.MATTONE_A15);
		mappaStudioMattone.put("VD11U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD12U", MattoniPersonale.MATTONE_A17);
		mappaStudioMattone.put("VD13U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD14U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD15U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD16U", MattoniPersonale.MATTONE_A11);
		mappaStudioMattone.put("VD17U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD18U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD19U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD20U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD21U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD22U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD23U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD24U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD25U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD26U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD27U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD28U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD29U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD30U", MattoniPersonale.MATTONE_A17);
		mappaStudioMattone.put("VD31U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD32U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD33U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD34U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD35U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD36U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD37U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD38U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VD47U", MattoniPersonale.MATTONE_A16);
		mappaStudioMattone.put("VG31U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG33U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG34U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG36U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG37U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG38U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG39U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG40U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG44U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG46U", MattoniPersonale.QUADRO_A_VG46U);
		mappaStudioMattone.put("VG48U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG50U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG51U", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VG52U", MattoniPersonale.MATTONE_A11);
		mappaStudioMattone.put("VG53U", MattoniPersonale.QUADRO_A_VG53U);
		mappaStudioMattone.put("VG54U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG55U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG58U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG60U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61C", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61D", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61E", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61F", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61G", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG61H", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG66U", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VG67U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG68U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG69U", MattoniPersonale.QUADRO_A_VG69U);
		mappaStudioMattone.put("VG70U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG72A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG72B", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VG73A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG73B", MattoniPersonale.MATTONE_A13);
		mappaStudioMattone.put("VG74U", MattoniPersonale.MATTONE_A13);
		mappaStudioMattone.put("VG75U", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VG76U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG77U", MattoniPersonale.QUADRO_A_VG77U);
		mappaStudioMattone.put("VG78U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG79U", MattoniPersonale.QUADRO_A_VG79U);
		mappaStudioMattone.put("VG81U", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VG82U", MattoniPersonale.QUADRO_A_VG82U);
		mappaStudioMattone.put("VG83U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG85U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG87U", MattoniPersonale.QUADRO_A_VG87U);
		mappaStudioMattone.put("VG88U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VG89U", MattoniPersonale.MATTONE_A10);
		mappaStudioMattone.put("VK01U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK02U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK06U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK08U", MattoniPersonale.MATTONE_A13);
		mappaStudioMattone.put("VK10U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK16U", MattoniPersonale.MATTONE_A14);
		mappaStudioMattone.put("VK17U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK19U", MattoniPersonale.MATTONE_A14);
		mappaStudioMattone.put("VK20U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK22U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK23U", MattoniPersonale.MATTONE_A14);
		mappaStudioMattone.put("VK24U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK25U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VK56U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("VM01U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM02U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM03A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM03B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM03C", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM03D", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM04U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM05U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM06A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM06B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM07U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM08U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM09A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM09B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM10U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM11U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM12U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM13U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM15A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM15B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM16U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM17U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM18A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM18B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM19U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM20U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM21A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM21B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM21C", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM21D", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM21E", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM22A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM22B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM22C", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM23U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM24U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM25A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM25B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM27A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM27B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM28U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM29U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM30U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM31U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM32U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM33U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM34U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM35U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM36U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM37U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM39U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM40A", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM40B", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM42U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM43U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM44U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM45U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM46U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("VM48U", MattoniPersonale.MATTONE_A12);
		mappaStudioMattone.put("WK03U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("WK04U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("WK05U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("WK18U", MattoniPersonale.MATTONE_A05);
		mappaStudioMattone.put("WK21U", MattoniPersonale.MATTONE_A14);

	}

	/**
	 * Individua il mattone del personale utilizzato nel calcolo numero addetti
	 * per lo studio passato.
	 * 
	 * @param codiceStudio
	 *            Codice studio
	 * @return Mattone utilizzato
	 */
	public MattoniPersonale individuaMattone(String codiceStudio) {
		// HashMap.get returns null both for an unknown code and for a null argument, since no null
		// key is ever stored, so a null codiceStudio does not throw here.
		MattoniPersonale mattone = mappaStudioMattone.get(codiceStudio);
		// Replacing null with NON_VALORIZZATO matters because every switch below is on this value,
		// and a switch on a null enum reference throws NullPointerException.
		if (mattone == null)
			mattone = MattoniPersonale.NON_VALORIZZATO;
		// Never null: either a table entry or NON_VALORIZZATO.
		return mattone;
	}

	/**
	 * Recupera il codice campo del quadro A utilizzato per inserire il
	 * numero dei collaboratori dell'impresa familiare che hanno prestato
	 * lavoro congiuntamente a uno dei coniugi.
	 * 
	 * @param codiceStudio
	 *            Codice studio
	 * @return Il codice di campo utilizzato
	 */
	public String getCodCampoNumeroLavPrestColImpFamConAziCon(String codiceStudio) {
		// Example: "VD05U" maps to MATTONE_A16, which returns "A01201". The same row with suffix
		// 02 is what getCodCampoPercLavPrestColImpFamConAziCon returns, so the count and
		// percentage for one group share a row number.
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		// Constants that share a row layout return identical codes: A12, A13 and A17 all start at
		// row A007; A10, A15, VG46U, VG69U, VG77U and VG79U at A011; A11, A16 and VG82U at A012;
		// A18, UG41U, VG53U and VG87U at A010. A14 starts at A006 and UG93U at A009.
		switch (mattone) {
		case MATTONE_A10:
			return "A01101";
		case MATTONE_A11:
			return "A01201";
		case MATTONE_A12:
			return "A00701";
		case MATTONE_A13:
			return "A00701";
		case MATTONE_A14:
			return "A00601";
		case MATTONE_A15:
			return "A01101";
		case MATTONE_A16:
			return "A01201";
		case MATTONE_A17:
			return "A00701";
		case MATTONE_A18:
			return "A01001";
		case QUADRO_A_UG41U:
			return "A01001";
		case QUADRO_A_UG93U:
			return "A00901";
		case QUADRO_A_VG46U:
			return "A01101";
		case QUADRO_A_VG53U:
			return "A01001";
		case QUADRO_A_VG69U:
			return "A01101";
		case QUADRO_A_VG77U:
			return "A01101";
		case QUADRO_A_VG79U:
			return "A01101";
		case QUADRO_A_VG82U:
			return "A01201";
		case QUADRO_A_VG87U:
			return "A01001";
		default:
			// Reached for NON_VALORIZZATO, MATTONE_A05 and any constant not listed above. The
			// message ends with the constant's string form, so an unknown study shows up as
			// NON_VALORIZZATO in the message rather than as the study code.
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Restituisce il codice di campo della percentuale di lavoro prestato dai
	 * collaboratori dell'impresa familiare congiuntamente a uno dei coniugi.
	 * 
	 * @param codiceStudio
	 *            Codice dello studio di cui si vuole recuperare il codice di
	 *            campo
	 * @return Il codice di campo da utilizzare
	 */
	public String getCodCampoPercLavPrestColImpFamConAziCon(String codiceStudio) {
		// Same row as the count method above, with the column changed from 01 to 02. Example:
		// VG52U resolves to MATTONE_A11, so the count is "A01201" and the percentage is "A01202".
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		// Adding a new constant to the enum means adding a case here and in the other four
		// switches. Otherwise studies mapped to it fall into the default branch and throw.
		switch (mattone) {
		case MATTONE_A10:
			return "A01102";
		case MATTONE_A11:
			return "A01202";
		case MATTONE_A12:
			return "A00702";
		case MATTONE_A13:
			return "A00702";
		case MATTONE_A14:
			return "A00602";
		case MATTONE_A15:
			return "A01102";
		case MATTONE_A16:
			return "A01202";
		case MATTONE_A17:
			return "A00702";
		case MATTONE_A18:
			return "A01002";
		case QUADRO_A_UG41U:
			return "A01002";
		case QUADRO_A_UG93U:
			return "A00902";
		case QUADRO_A_VG46U:
			return "A01102";
		case QUADRO_A_VG53U:
			return "A01002";
		case QUADRO_A_VG69U:
			return "A01102";
		case QUADRO_A_VG77U:
			return "A01102";
		case QUADRO_A_VG79U:
			return "A01102";
		case QUADRO_A_VG82U:
			return "A01202";
		case QUADRO_A_VG87U:
			return "A01002";
		default:
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Restituisce il codice di campo da utilizzare per comporre l'Hashtable che
	 * andrà successivamente passata ai programmi di calcolo numero addetti.
	 * 
	 * @param codiceStudio
	 *            Codice dello studio di cui si vuole recuperare il codice di
	 *            campo
	 * @return Il codice di campo da utilizzare
	 */
	public String getCodCampoPercLavPrestFamDivRigPrePreAttImp(String codiceStudio) {
		// Each constant's row here is one higher than its row for the impresa familiare
		// collaborators. For example, UG94U resolves to MATTONE_A14, giving A00602 above and
		// "A00702" here.
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		// The same code can stand for different groups depending on the constant. "A01202" is the
		// familiari diversi percentage for A10, but the collaboratori impresa familiare percentage
		// for A11. A field code is therefore only meaningful together with the study that produced
		// it.
		switch (mattone) {
		case MATTONE_A10:
			return "A01202";
		case MATTONE_A11:
			return "A01302";
		case MATTONE_A12:
			return "A00802";
		case MATTONE_A13:
			return "A00802";
		case MATTONE_A14:
			return "A00702";
		case MATTONE_A15:
			return "A01202";
		case MATTONE_A16:
			return "A01302";
		case MATTONE_A17:
			return "A00802";
		case MATTONE_A18:
			return "A01102";
		case QUADRO_A_UG41U:
			return "A01102";
		case QUADRO_A_UG93U:
			return "A01002";
		case QUADRO_A_VG46U:
			return "A01202";
		case QUADRO_A_VG53U:
			return "A01102";
		case QUADRO_A_VG69U:
			return "A01202";
		case QUADRO_A_VG77U:
			return "A01202";
		case QUADRO_A_VG79U:
			return "A01202";
		case QUADRO_A_VG82U:
			return "A01302";
		case QUADRO_A_VG87U:
			return "A01102";
		default:
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Recupera il codice di campo della percentuale di lavoro prestato dagli
	 * associati in partecipazione.
	 * 
	 * @param codiceStudio
	 *            Codice studio
	 * @return Il codice di campo da utilizzare
	 */
	public String getCodCampoPercLavPrestAssInPart(String codiceStudio) {
		// One row further down again. With MATTONE_A12 the sequence across the methods runs
		// A00702, A00802, "A00902". With UG93U it runs A00902, A01002, "A01102".
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		switch (mattone) {
		case MATTONE_A10:
			return "A01302";
		case MATTONE_A11:
			return "A01402";
		case MATTONE_A12:
			return "A00902";
		case MATTONE_A13:
			return "A00902";
		case MATTONE_A14:
			return "A00802";
		case MATTONE_A15:
			return "A01302";
		case MATTONE_A16:
			return "A01402";
		case MATTONE_A17:
			return "A00902";
		case MATTONE_A18:
			return "A01202";
		// UG41U returns the same row as MATTONE_A18 but with a "_NEW" suffix, so the key used for
		// this value differs from the plain code. Lookups into a table built from these codes must
		// use the suffixed string for this study.
		case QUADRO_A_UG41U:
			return "A01202_NEW";
		case QUADRO_A_UG93U:
			return "A01102";
		case QUADRO_A_VG46U:
			return "A01302";
		case QUADRO_A_VG53U:
			return "A01202";
		case QUADRO_A_VG69U:
			return "A01302";
		case QUADRO_A_VG77U:
			return "A01302";
		case QUADRO_A_VG79U:
			return "A01302";
		case QUADRO_A_VG82U:
			return "A01402";
		case QUADRO_A_VG87U:
			return "A01202";
		default:
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Restituisce il codice di campo da utilizzare per comporre l'Hashtable che
	 * andrà successivamente passata ai programmi di calcolo numero addetti.
	 * 
	 * @param codiceStudio
	 *            Codice dello studio di cui si vuole recuperare il codice di
	 *            campo
	 * @return Il codice di campo da utilizzare
	 */
	public String getCodCampoPercLavPrestSociAmm(String codiceStudio) {
		// Next row after the associati in partecipazione row. Example: VG51U resolves to
		// MATTONE_A10, which gives "A01302" there and "A01402" here.
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		switch (mattone) {
		case MATTONE_A10:
			return "A01402";
		case MATTONE_A11:
			return "A01502";
		case MATTONE_A12:
			return "A01002";
		case MATTONE_A13:
			return "A01002";
		case MATTONE_A14:
			return "A00902";
		case MATTONE_A15:
			return "A01402";
		case MATTONE_A16:
			return "A01502";
		case MATTONE_A17:
			return "A01002";
		case MATTONE_A18:
			return "A01302";
		// The "_NEW" suffix again applies only to UG41U. MATTONE_A18, VG53U and VG87U return the
		// plain "A01302".
		case QUADRO_A_UG41U:
			return "A01302_NEW";
		case QUADRO_A_UG93U:
			return "A01202";
		case QUADRO_A_VG46U:
			return "A01402";
		case QUADRO_A_VG53U:
			return "A01302";
		case QUADRO_A_VG69U:
			return "A01402";
		case QUADRO_A_VG77U:
			return "A01402";
		case QUADRO_A_VG79U:
			return "A01402";
		case QUADRO_A_VG82U:
			return "A01502";
		case QUADRO_A_VG87U:
			return "A01302";
		default:
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Restituisce il codice di campo da utilizzare per comporre l'Hashtable che
	 * andrà successivamente passata ai programmi di calcolo numero addetti.
	 * 
	 * @param codiceStudio
	 *            Codice dello studio di cui si vuole recuperare il codice di
	 *            campo
	 * @return Il codice di campo da utilizzare
	 */
	public String getCodCampoPercLavPrestSociNonAmm(String codiceStudio) {
		// The last and highest row in the per-constant sequence. For MATTONE_A14 the five
		// percentage rows run A006 through A010, ending with "A01002". For MATTONE_A16 they run
		// A012 through A016, ending with "A01602".
		MattoniPersonale mattone = individuaMattone(codiceStudio);

		switch (mattone) {
		case MATTONE_A10:
			return "A01502";
		case MATTONE_A11:
			return "A01602";
		case MATTONE_A12:
			return "A01102";
		case MATTONE_A13:
			return "A01102";
		case MATTONE_A14:
			return "A01002";
		case MATTONE_A15:
			return "A01502";
		case MATTONE_A16:
			return "A01602";
		case MATTONE_A17:
			return "A01102";
		case MATTONE_A18:
			return "A01402";
		// UG41U is the only constant whose three highest percentage codes (associati, soci
		// amministratori, soci non amministratori) carry the "_NEW" suffix. Its two lower codes
		// stay plain.
		case QUADRO_A_UG41U:
			return "A01402_NEW";
		case QUADRO_A_UG93U:
			return "A01302";
		case QUADRO_A_VG46U:
			return "A01502";
		case QUADRO_A_VG53U:
			return "A01402";
		case QUADRO_A_VG69U:
			return "A01502";
		case QUADRO_A_VG77U:
			return "A01502";
		case QUADRO_A_VG79U:
			return "A01502";
		case QUADRO_A_VG82U:
			return "A01602";
		case QUADRO_A_VG87U:
			return "A01402";
		default:
			throw new IllegalArgumentException("MattonePersonaleUtil, valore non previsto per il mattone del personale: " + mattone);
		}
	}

	/**
	 * Resolves the constant and delegates to a fresh Dipendenti, passing posizione unchanged. An
	 * unknown study is not rejected here: it reaches the section as NON_VALORIZZATO, and any
	 * exception the section raises propagates to the caller.
	 */
	public double getDipendenti(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		// A new section object is built on each call, so nothing is carried over between studies
		// or calls.
		Dipendenti sezione = new Dipendenti();
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Same pattern as getDipendenti, delegating to CoCoCoPrevImpresa with the resolved constant
	 * and the caller's table.
	 */
	public double getCoCoCoPrevImp(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		CoCoCoPrevImpresa sezione = new CoCoCoPrevImpresa();
		// Any MattoniPersonale constant is forwarded, including MATTONE_A05, which the field-code
		// methods reject. Which constants are supported is decided by the section class.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to CollaboratoriImpresaFamiliare. This is the group whose count and percentage
	 * field codes come from the first two field-code methods.
	 */
	public double getCoFamiliari(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		CollaboratoriImpresaFamiliare sezione = new CollaboratoriImpresaFamiliare();
		// Posizione is a Hashtable, which rejects null keys and values, so callers must fill it
		// without nulls.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to FamiliariDiversi, the group whose percentage code
	 * getCodCampoPercLavPrestFamDivRigPrePreAttImp selects.
	 */
	public double getFamiliariDiversi(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		FamiliariDiversi sezione = new FamiliariDiversi();
		// The result is returned unchanged as a double; no rounding or range check happens here.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to AssociatiPartecipazione. For UG41U, the matching percentage field code carries
	 * the "_NEW" suffix.
	 */
	public double getAssociati(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		AssociatiPartecipazione sezione = new AssociatiPartecipazione();
		// Exceptions declared by the section's getValore pass straight through because this method
		// declares throws Exception.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to Soci. Both soci field-code methods (amministratori and non amministratori)
	 * relate to this group, and each uses its own row.
	 */
	public double getSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		Soci sezione = new Soci();
		// The constant passed is the same one the field-code methods switch on, so the value and
		// the field codes stay consistent for one study.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to AmministratoriNonSoci with the resolved constant and the caller's table.
	 */
	public double getAmmNonSoci(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		AmministratoriNonSoci sezione = new AmministratoriNonSoci();
		// As in the other value methods, NON_VALORIZZATO reaches the section unchecked when the
		// study is not in the table.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}

	/**
	 * Delegates to SociOAssociati. Like the other value methods, it creates a new section per call
	 * and holds no state of its own.
	 */
	public double getSociOAssociati(String codiceStudio, Hashtable<String, String> posizione) throws Exception {
		MattoniPersonale mattone = individuaMattone(codiceStudio);
		SociOAssociati sezione = new SociOAssociati();
		// The return value comes directly from the section. Callers that add several group values
		// together do the combining themselves, since no method here sums them.
		double valore = sezione.getValore(mattone, posizione);

		return valore;
	}
}
