/*
 * Implements the KE002 coherence index, which is fully computed inside the constructor: it
 * reflectively runs the private no-argument formula method named by formulaCO. formula1 first
 * decides applicability from the position's four study-code fields against a fixed code list, then
 * sets the inherited coerente flag. It sets coerente to 1 only when the index applies and the
 * value from CalcoliUtili.getCvProdDeltaArt93SenzaMagMag is negative. The applicability result is
 * kept in mFlagApplicabilita for getFlagApplicabilita, so the getters reflect the position as read
 * at construction time.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * <p>Classe indice KE002</p>
 * <p>Incoerenza B – Valore negativo del costo del venduto, comprensivo del costo per la produzione di servizi.</p>
 */
public class KE002 extends IndiceNice implements IIndiceSenzaVentili, IIndiceConApplicabilita {
	
	/**
	 * Codice indice KE002
	 */
	public static final String CODICE_INDICE = "KE002";
	
	/**
	 * Descrizione default dell'indice
	 */
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza B – Valore negativo del costo del venduto, comprensivo del costo per la produzione di servizi";
	
	/**
	 * Lista codici studio di applicazione
	 */
	private static final List<String> LISTA_CODICI_STUDIO_DI_APPLICAZIONE = new ArrayList<String>();
	
	//popolamento lista codici studio di applicazione
	static {
		// Lookups compare exact strings, and the position values are upper-cased before lookup, so
		// every entry here must stay in upper case or it can never match; the list holds 131 codes
		// scanned linearly by contains().
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG41U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG57U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG90U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG91U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG92U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG93U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG94U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG95U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG96U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG98U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG99U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK26U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK28U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK30U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM41U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM47U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM80U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM81U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM82U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM83U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM84U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM85U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM86U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM87U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM88U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG31U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG33U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG34U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG36U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG37U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG38U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG39U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG44U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG46U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG48U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG51U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG52U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG53U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG54U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG55U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG58U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG60U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61E");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61F");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61G");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61H");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG67U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG68U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG70U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG72A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG72B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG74U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG76U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG77U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG78U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG79U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG81U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG82U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG83U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG85U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG87U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG88U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG89U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK08U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK16U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK19U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM01U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM02U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM04U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM05U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM06A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM06B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM07U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM08U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM09A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM09B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM10U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM11U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM12U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM13U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM15A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM15B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM16U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM17U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM18A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM18B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM19U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM20U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21D");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21E");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22C");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM23U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM24U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM25A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM25B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM27A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM27B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM28U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM29U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM30U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM31U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM32U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM33U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM34U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM35U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM36U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM37U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM39U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM40A");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM40B");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM42U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM43U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM44U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM45U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM46U");
		LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM48U");
	}
	
	/**
	 * 0 means the index applies and 1 means it does not; only formula1 assigns it, otherwise it
	 * keeps the int default 0.
	 */
	private int mFlagApplicabilita;
	
	/**
	 * Any failure propagates as the declared Exception: an unknown formulaCO gives
	 * NoSuchMethodException, and an exception raised inside the formula arrives wrapped in
	 * InvocationTargetException.
	 */
	public KE002(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);
		//invoca per riflessione il metodo formula indicato da formulaCO
		Class classeIndice = Class.forName(this.getClass().toString().substring(6));
		// Only declared methods without parameters are looked up, so formulaCO such as "formula1"
		// must name a no-argument method of this class; the helper methods taking arguments cannot
		// be selected this way.
		Method metodoFormula = classeIndice.getDeclaredMethod(formulaCO);
		// Calling from inside the class lets the private formula method be invoked without
		// changing its accessibility; it runs on this partly built object after the superclass
		// constructor has finished.
		metodoFormula.invoke(this, new Object[] {});
	}
	
	/**
	 * <p>Se l'indice è applicabile per i codici studio della posizione, l'indice viene acceso
	 * quando il costo del venduto, comprensivo del costo per la produzione di servizi, è negativo.</p>
	 * <p>Se l'indice non è applicabile, il flag di applicabilità vale 1 e l'indice non viene acceso.</p>
	 * 
	 * @throws Exception
	 */
	private void formula1() throws Exception {
			// No numeric value is produced for this index; only the coerente flag carries the
			// result.
			valoreCalcolato = 0;
			// The field keys passed here must exist in the position map, since the helper
			// upper-cases each value without a null check.
			boolean isApplicabile = valutaApplicabilitaCodiciStudio(calcolo.getPosizione(), "CodiceStudio", "CodiceStudioSecondario2", "CodiceStudioSecondario3", "CodiceStudioSecondario4", LISTA_CODICI_STUDIO_DI_APPLICAZIONE);
			if (isApplicabile) {
				// Flag 0 records that the study codes matched the list, whatever the later outcome
				// of the cost test.
				mFlagApplicabilita = 0;
				
				Hashtable posizione = calcolo.getPosizione();
				double valoreCondizione = CalcoliUtili.getCvProdDeltaArt93SenzaMagMag(posizione);
				// The test is strict: a value of -0.01 lights the index (coerente = 1), while
				// exactly 0.00 or any positive value leaves it off.
				if (valoreCondizione < 0.00D) {
					coerente = 1;
				} else {
					coerente = 0;
				}
			} else {
				// When the codes do not match, the cost value is never computed and the index is
				// forced off.
				mFlagApplicabilita = 1;
				coerente = 0;
			}
	}
	
	/**
	 * Metodo per la valutazione dell'applicabilità o meno dell'indice tramite i Codici Studio.
	 * 
	 * @param posizione hashtable. L'hashtable ha come chiavi il codice dei campi e come valori il valore dei campi
	 * @param codiceCampoStudio codice identificativo del campo nell'hashtable
	 * @param codiceCampoStudioSecondario2 codice identificativo del campo nell'hashtable
	 * @param codiceCampoStudioSecondario3 codice identificativo del campo nell'hashtable
	 * @param codiceCampoStudioSecondario4 codice identificativo del campo nell'hashtable
	 * @param listaCodiciStudioDiApplicazione 
	 * @return true se l'indice è applicabile, false altrimenti.
	 */
	private boolean valutaApplicabilitaCodiciStudio(Map posizione, String codiceCampoStudio, String codiceCampoStudioSecondario2, String codiceCampoStudioSecondario3, String codiceCampoStudioSecondario4, List<String> listaCodiciStudioDiApplicazione) {
		// Each key must map to a String; an absent key returns null from the map and toUpperCase
		// then throws NullPointerException, so an empty string is how a missing secondary code
		// must be represented.
		String codiceStudio = ((String)posizione.get(codiceCampoStudio)).toUpperCase();
		String codiceStudioSecondario2 = ((String)posizione.get(codiceCampoStudioSecondario2)).toUpperCase();
		String codiceStudioSecondario3 = ((String)posizione.get(codiceCampoStudioSecondario3)).toUpperCase();
		String codiceStudioSecondario4 = ((String)posizione.get(codiceCampoStudioSecondario4)).toUpperCase();

		//controllo la presenza del codice studio nella lista di stringhe di studi di applicazione
		boolean presenzaCodiceStudio = listaCodiciStudioDiApplicazione.contains(codiceStudio);
		
		// Unlike the primary code, which must itself be in the list (an empty primary fails),
		// secondary codes go through verificaPresenza, where an empty value counts as a pass.
		boolean presenzaCodiceStudioSecondario2 = verificaPresenza(codiceStudioSecondario2, listaCodiciStudioDiApplicazione);
		boolean presenzaCodiceStudioSecondario3 = verificaPresenza(codiceStudioSecondario3, listaCodiciStudioDiApplicazione);
		boolean presenzaCodiceStudioSecondario4 = verificaPresenza(codiceStudioSecondario4, listaCodiciStudioDiApplicazione);
		
		// All four checks must hold: primary "VM01U", secondary2 "", secondary3 "ug41u"
		// (upper-cased to "UG41U") and secondary4 "" gives true, but changing secondary4 to any
		// code absent from the list gives false.
		boolean condizione = (presenzaCodiceStudio && presenzaCodiceStudioSecondario2 && presenzaCodiceStudioSecondario3 && presenzaCodiceStudioSecondario4) ? true : false;
		
		return condizione;
	}

	/**
	 * Metodo per valutare la presenza del codice studio secondario all'interno della lista dei codici studio di applicazione
	 * 
	 * @param codiceStudio
	 * @param listaCodiciStudioDiApplicazione
	 * @return false se il codice studio è valorizzato e non è presente nella lista, true altrimenti
	 */
	private boolean verificaPresenza(String codiceStudio,
			List<String> listaCodiciStudioDiApplicazione) {
		// Only the exact empty string is skipped; a value such as " " is non-empty, is not in the
		// list, and so returns false.
		if (!codiceStudio.equals("")) {
			if (!listaCodiciStudioDiApplicazione.contains(codiceStudio)) {
				return false;
			}
		}
		// Reached both for an empty code and for a code found in the list.
		return true;
	}
	
	/**
	 * Applicabilità di questo indice
	 */
	@Override
	public int getFlagApplicabilita() {
		// Returns the value fixed during construction; nothing here recomputes it.
		return mFlagApplicabilita;
	}

	@Override
	public String getCodiceIndice() {
		// Returns the same constant for every instance, independent of the formula run.
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		// Returns the fixed description constant, without reading the descrizione passed to the
		// constructor.
		return DESCRIZIONE_DEFAULT;
	}

}
