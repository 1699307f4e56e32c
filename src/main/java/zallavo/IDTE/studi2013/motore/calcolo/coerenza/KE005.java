/*
 * Sets the KE005 consistency flag for the position held by the Calcolo. A position whose main or
 * any secondary study code is one of seventeen excluded codes is marked not applicable, with
 * coerente 0. Otherwise coerente becomes 1 when the ESISTENZE_AGGI, RIMANENZE_AGGI and
 * ACQUISTI_AGGI fields plus getRicaviAggi sum above zero. The constructor picks the formula by
 * name through reflection and runs it at once, so both flags are settled when construction ends.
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

public class KE005 extends IndiceNice implements IIndiceSenzaVentili,
		IIndiceConApplicabilita {
	public static final String CODICE_INDICE = "KE005";
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza E – Presenza anomala di costi o ricavi relativi a prodotti soggetti ad aggio o ricavo fisso";

	/**
	 * Entries are upper case, and the position's codes are upper-cased before lookup, so a stored
	 * "vg36u" still matches.
	 */
	private static final List<String> LISTA_CODICI_STUDIO_ESCLUSI = new ArrayList<String>();
	static {
		LISTA_CODICI_STUDIO_ESCLUSI.add("UM80U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("UM85U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("UM87U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VD01U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VD12U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG36U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG37U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG44U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG54U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG58U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VG60U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM01U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM06A");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM08U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM12U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM13U");
		LISTA_CODICI_STUDIO_ESCLUSI.add("VM20U");
	}

	/**
	 * 0 when no study code is excluded and 1 otherwise; only formula1 writes it.
	 */
	private int mFlagApplicabilita;

	public KE005(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);

		// Class.toString() gives "class " followed by the qualified name, and substring(6) strips
		// that prefix. The no-argument method named by formulaCO, such as "formula1", is then
		// invoked; because the caller is this class, its private methods are reachable. An unknown
		// name throws NoSuchMethodException.
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}

	private void formula1() throws Exception {

		valoreCalcolato = 0;

		boolean isApplicabile = valutaApplicabilitaCodiciStudio(
				calcolo.getPosizione(), "CodiceStudio",
				"CodiceStudioSecondario2", "CodiceStudioSecondario3",
				"CodiceStudioSecondario4", LISTA_CODICI_STUDIO_ESCLUSI);

		if (isApplicabile) {
			mFlagApplicabilita = 0;
			Hashtable posizione = calcolo.getPosizione();

			double valore1 = CalcoliUtili.getDoubleValue("ESISTENZE_AGGI", posizione)
					+ CalcoliUtili.getDoubleValue("RIMANENZE_AGGI", posizione)
					+ CalcoliUtili.getDoubleValue("ACQUISTI_AGGI", posizione);

			double valore2 = CalcoliUtili.getRicaviAggi(posizione);

			// Negative entries can cancel: 100 in ACQUISTI_AGGI with -100 of ricavi sums to 0, so
			// coerente is 0. Any positive total, such as 100 with nothing else, gives 1.
			double valoreCondizione = valore1 + valore2;

			if (valoreCondizione > 0) {
				coerente = 1;

			} else {
				coerente = 0;
			}

		} else {
			mFlagApplicabilita = 1;
			coerente = 0;
		}
	}

	private boolean valutaApplicabilitaCodiciStudio(Map posizione,
			String codiceCampoStudio, String codiceCampoStudioSecondario2,
			String codiceCampoStudioSecondario3,
			String codiceCampoStudioSecondario4,
			List<String> listaCodiciStudioEsclusi) {

		// Each of the four fields must hold a String; a missing one makes toUpperCase throw
		// NullPointerException.
		String codiceStudio = ((String) posizione.get(codiceCampoStudio))
				.toUpperCase();
		String codiceStudioSecondario2 = ((String) posizione
				.get(codiceCampoStudioSecondario2)).toUpperCase();
		String codiceStudioSecondario3 = ((String) posizione
				.get(codiceCampoStudioSecondario3)).toUpperCase();
		String codiceStudioSecondario4 = ((String) posizione
				.get(codiceCampoStudioSecondario4)).toUpperCase();

		boolean presenzaCodiceStudioEscluso = listaCodiciStudioEsclusi
				.contains(codiceStudio);
		boolean presenzaCodiceStudioSecondario2Escluso = verificaPresenza(
				codiceStudioSecondario2, listaCodiciStudioEsclusi);
		boolean presenzaCodiceStudioSecondario3Escluso = verificaPresenza(
				codiceStudioSecondario3, listaCodiciStudioEsclusi);
		boolean presenzaCodiceStudioSecondario4Escluso = verificaPresenza(
				codiceStudioSecondario4, listaCodiciStudioEsclusi);

		boolean condizione = presenzaCodiceStudioEscluso
				|| presenzaCodiceStudioSecondario2Escluso
				|| presenzaCodiceStudioSecondario3Escluso
				|| presenzaCodiceStudioSecondario4Escluso;

		// True means applicable: with "VG36U" in CodiceStudioSecondario3 the method returns false.
		return !condizione;
	}

	private boolean verificaPresenza(String codiceStudio,
			List<String> listaCodiciStudio) {

		// Same test as the direct contains call used for the main code.
		if (listaCodiciStudio.contains(codiceStudio)) {
			return true;
		}

		return false;
	}

	@Override
	public int getFlagApplicabilita() {
		return mFlagApplicabilita;
	}

	@Override
	public String getCodiceIndice() {
		return KE005.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return KE005.DESCRIZIONE_DEFAULT;
	}

}
