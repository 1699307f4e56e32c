package zallavo.IDTE.studi2013.motore.calcolo.normalita;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.util.HashMap;
import java.util.Hashtable;

public class ResaConsumiNE extends IndiceNormalitaNE {

	double	ricavi	= 0.0;

	double	aggi	= 0.0;

	/**
	 * @param codiceIndice
	 * @param descrizione
	 * @param calcolo
	 * @param hashcampi
	 * @param sommaParzialeMaggiorRicavi
	 * @param beanMaggiorRicavo
	 * @param formulaCA
	 * @param formulaCO
	 * @param formulaMR
	 * @param minimoSogliaVentile
	 * @param massimoSogliaVentile
	 * @param indRiferimento
	 * @param coeffMR
	 * @param pondMesi
	 * @param progressivoIndicatore
	 * @param mRSeCalcolabile
	 * @param normaleSeIndeterminato
	 * @param normaleSeNonCalcolabile
	 * @param mappaMetaDati
	 * @throws Exception
	 */
	public ResaConsumiNE(String codiceIndice, String descrizione, Calcolo calcolo, Hashtable<String, String> hashcampi, double sommaParzialeMaggiorRicavi,
			MaggiorRicavo beanMaggiorRicavo, String formulaCA, String formulaCO, String formulaMR, double minimoSogliaVentile,
			double massimoSogliaVentile, double indRiferimento, double coeffMR, double pondMesi, int progressivoIndicatore, boolean mRSeCalcolabile,
			boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile, HashMap<String, String> mappaMetaDati) throws ClassNotFoundException,
			Exception {

		super(codiceIndice, descrizione, calcolo, hashcampi, sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCA, formulaCO, formulaMR,
				minimoSogliaVentile, massimoSogliaVentile, indRiferimento, coeffMR, pondMesi, progressivoIndicatore, mRSeCalcolabile,
				normaleSeIndeterminato, normaleSeNonCalcolabile, mappaMetaDati);

	}

	/**
	 * 
	 * @throws Exception
	 */
	@Override
	public void valorizzaProprieta() throws Exception {

		this.ricavi = CalcoliUtili.getRicavi(this.hashcampi);

		this.aggi = CalcoliUtili.getRicaviAggi(this.hashcampi) - CalcoliUtili.getCvAggi(this.hashcampi); // aggi
		// al
		// netto
		// di
		// acquisti

		/**
		 * ---- CONSUMI (elettricita, gas, gasolio): -------------------
		 * ---------------------------------------- - B00401 - denominatore
		 * rapporto Consumi - ricavi
		 */
		this.consumi = getSommaUnitaLocali("B00401");

		this.sogliaRiferimento = this.massimoSogliaVentile;
	}

	/**
	 * Formula CA01 versione 7.40 dell'indice di normalita
	 * denominatore i consumi
	 * 
	 * @throws Exception
	 */
	protected void formulaCA01_740() throws Exception {
		// Ricavi plus net aggi divided by consumi; zero consumi gives Infinity or NaN, which the
		// check below turns into an ArithmeticException instead of a stored value.
		this.valoreCalcolato = (this.ricavi + this.aggi) / this.consumi;

		// gestione normalita
		if (Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato)) {
			throw new ArithmeticException();
		} else {
			// Rounds to two decimals through a scale of 100, e.g. 12.3456 becomes 1234.56, rounds
			// to 1235, and gives back 12.35.
			double arrot = CalcoliUtili.roundSas8((this.valoreCalcolato * 100), 0);
			this.valoreCalcolato = arrot / 100;
		}
	}

	/**
	 * Formula CA02 versione 7.40 dell'indice di normalita
	 * denominatore i consumi somma dei cod fisc che hanno una quota di quadro
	 * AS personale diversa da 0
	 * 
	 * @throws Exception
	 */
	protected void formulaCA02_740() throws Exception {
		// Replaces the consumi set in valorizzaProprieta, so later CO and MR formulas use only the
		// units that pass the B00801 condition.
		this.consumi = getSommaCondizionataUnitaLocali("B00401", "B00801");
		this.valoreCalcolato = (this.ricavi + this.aggi) / this.consumi;

		// gestione normalita
		if (Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato)) {
			throw new ArithmeticException();
		} else {
			double arrot = CalcoliUtili.roundSas8((this.valoreCalcolato * 100), 0);
			this.valoreCalcolato = arrot / 100;
		}
	}

	/**
	 * Formula CA03 versione 7.40 dell'indice di normalita
	 * denominatore i consumi
	 */
	protected void formulaCA03_740() throws Exception {
		// Overwrites ricavi for this formula, so CO and MR formulas run afterwards see KGRIST plus
		// sommaParzialeMaggiorRicavi rather than the value from valorizzaProprieta.
		this.ricavi = CalcoliUtili.getDoubleValue("KGRIST", this.hashcampi) + this.sommaParzialeMaggiorRicavi;
		this.consumi = getSommaUnitaLocali("B00301");

		this.valoreCalcolato = this.ricavi / this.consumi;

		// gestione normalita
		if (Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato)) {
			throw new ArithmeticException();
		} else {
			double arrot = CalcoliUtili.roundSas8((this.valoreCalcolato * 100), 0);
			this.valoreCalcolato = arrot / 100;
		}
	}

	protected void formulaCO01_740() throws Exception {
		if (this.valoreCalcolato > this.massimoSogliaVentile) {
			this.coerente = 1;
		} else {
			this.coerente = 0;
		}
	}

	/**
	 * Formula CO02 versione 7.40 dell'indice di normalita
	 */
	protected void formulaCO02_740() throws Exception {

		// With zero consumi the result is coerente regardless of ricavi; with zero ricavi plus
		// aggi but nonzero consumi it is not, whatever valoreCalcolato holds.
		if (((this.ricavi + this.aggi) == 0.0) || (this.consumi == 0.0)) {
			if (this.consumi == 0.0) {
				this.coerente = 1;
			} else {
				this.coerente = 0;
			}
		} else {
			if (this.valoreCalcolato > this.massimoSogliaVentile) {
				this.coerente = 1;
			} else {
				this.coerente = 0;
			}
		}

	}

	/**
	 * Formula CO03 versione 7.40 dell'indice di normalita
	 */
	protected void formulaCO03_740() throws Exception {
		// A non-calculable index counts as coerente, so valoreCalcolato is only compared when it
		// is meaningful.
		if (!isCalcolabile() || (this.valoreCalcolato > this.massimoSogliaVentile)) {
			this.coerente = 1;
		} else {
			this.coerente = 0;
		}
	}

	/**
	 * Formula MR01 versione 7.40 dell'indice di normalita
	 */
	protected void formulaMR01_740() throws Exception {
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", this.hashcampi); // &ric_teo
		// Extra consumption units needed to bring the ratio down to the threshold, never negative,
		// e.g. (1000 / 4) - 200 = 50.
		double MAGG_KWH = Math.max((((this.ricavi + this.aggi) / this.massimoSogliaVentile) - this.consumi), 0.0);
		MAGG_KWH = CalcoliUtili.roundSas8(MAGG_KWH, 0);

		// Svuoto maggiore medio magazzino e ricalcolo ricavi
		String maggMag = this.hashcampi.get("KNMACV"); // salvo dei valori significativi
		this.hashcampi.put("KNMACV", String.valueOf(0.0));// KNMACV

		// The result is compared with the unchanged KGRIST, so the difference is the extra revenue
		// caused by the extra consumption alone.
		double RIC_TEO_NEW1 = ricalcolaConIncrementoRegressione("MaggiorKWH", MAGG_KWH); // &ric_teo
		// _new

		// Risseto Variabili normali in hashmap
		this.hashcampi.put("KNMACV", maggMag); // ripristino i valori per la successiva
		// applicazione

		double MAGG_RIC_RESA_KWH = (RIC_TEO_NEW1 - RIC_TEO);
		this.maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_RESA_KWH, 0);
		// Normal value is the consumption that would reach the threshold, e.g. 200 + 50 = 250.
		this.valoreNormale = this.consumi + MAGG_KWH;

	}

	/**
	 * Formula MR02 versione 7.40 dell'indice di normalita
	 */
	protected void formulaMR02_740() throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", this.hashcampi); // &ric_teo
		double MAGG_KWH = Math.max((((this.ricavi + this.aggi) / this.massimoSogliaVentile) - this.consumi), 0.0);
		MAGG_KWH = CalcoliUtili.roundSas8(MAGG_KWH, 0);

		// Both KNMACV and KNNUCV are saved before overwriting; a value that was missing comes back
		// from get as null, and Hashtable.put rejects null.
		String maggMag = this.hashcampi.get("KNMACV");// salvo dei valori significativi
		String maggCv = this.hashcampi.get("KNNUCV");// salvo dei valori significativi
		this.hashcampi.put("KNMACV", String.valueOf(0.0));// KNMACV
		this.hashcampi.put("KNNUCV", "-1");

		double RIC_TEO_NEW2 = ricalcolaConIncrementoRegressione("MaggiorKWH", MAGG_KWH);

		// Risseto Variabili normali in hashmap
		this.hashcampi.put("KNMACV", maggMag); // ripristino i valori per la successiva
		// applicazione
		this.hashcampi.put("KNNUCV", maggCv); // ripristino i valori per la successiva
		// applicazione

		double MAGG_RIC_RESA_KWH = (RIC_TEO_NEW2 - RIC_TEO);
		this.maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_RESA_KWH, 0);
		this.valoreNormale = this.consumi + MAGG_KWH;

	}

	/**
	 * @param codice
	 * @return
	 * @throws Exception
	 */
	private double getSommaUnitaLocali(String codice) throws Exception {

		double somma = 0.0d;
		int nNumeroQuadri = getNumeroQuadriMultipli();

		// A code that is a direct key in hashcampi is read once; otherwise it is summed over every
		// multiple-frame instance.
		if (appartieneAlQM(codice)) {
			for (int i = 0; i < nNumeroQuadri; i++) {
				somma += getDoubleValueQuadroMultiplo(codice, i);
			}
		} else {
			somma = getDoubleValue(codice);
		}

		return somma;
	}

	/**
	 * @return quadri multipli
	 */
	private int getNumeroQuadriMultipli() {
		// Throws if QuadriMultipli is missing or not numeric; a fractional value is truncated.
		return (new Double(this.hashcampi.get("QuadriMultipli")).intValue());
	}

	/**
	 * @param codice
	 * @return
	 */
	private boolean appartieneAlQM(String codice) {
		// Any code absent from hashcampi is taken as belonging to the multiple frame, so a
		// misspelled code ends in per-instance lookups.
		if (this.hashcampi.containsKey(codice)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @param campo
	 * @param condizione
	 * @return somma codice fisc con quota AS personale diversa da 0
	 */
	protected double getSommaCondizionataUnitaLocali(String campo, String condizione) {

		double somma = 0.0d;
		String sVal = null;
		double dVal;
		int nNumeroQuadri = getNumeroQuadriMultipli();

		for (int i = 0; i < nNumeroQuadri; i++) {
			sVal = getStringValueQuadroMultiplo(condizione, i);

			// Instances with a nonzero numeric condition count; a non-numeric condition counts
			// whenever it is not empty. A missing condition key makes parseDouble throw
			// NullPointerException, which is not caught here.
			try {
				dVal = Double.parseDouble(sVal);
				if (dVal != 0.0) {
					somma += getDoubleValueQuadroMultiplo(campo, i);
				}
			} catch (NumberFormatException e) {
				// solo se la quota AS contiene qualcosa la contiamo
				if (sVal.length() > 0) {
					somma += getDoubleValueQuadroMultiplo(campo, i);
				}
			}
		}

		return somma;
	}

	/**
	 * @param codice
	 * @param multiplo
	 * @return
	 */
	protected String getStringValueQuadroMultiplo(String codice, int multiplo) {
		String valore = null;
		StringBuffer sbCodice = new StringBuffer(codice);
		// Builds two-digit suffixes from index 0, e.g. index 0 gives "01" and index 11 gives "12".
		if (multiplo < 9) {
			sbCodice.append("0");
		}
		sbCodice.append(multiplo + 1);

		valore = this.hashcampi.get(sbCodice.toString());

		return valore;
	}

	/**
	 * @param codice
	 * @param multiplo
	 * @return
	 */
	private double getDoubleValueQuadroMultiplo(String codice, int multiplo) {

		double valore = 0.0;

		StringBuffer sbCodice = new StringBuffer(codice);
		if (multiplo < 9) {
			sbCodice.append("0");
		}
		sbCodice.append(multiplo + 1);

		// A missing key makes the Double constructor throw, so every instance up to QuadriMultipli
		// must be present.
		valore = new Double(this.hashcampi.get(sbCodice.toString()));

		return valore;
	}

	/**
	 * @param code
	 * @return
	 * @throws Exception
	 */
	private double getDoubleValue(String code) throws Exception {
		Object obj = this.hashcampi.get(code);

		// hashcampi is declared with String values, so the Double branch is kept only for the
		// declared Object check; anything else, including null, is logged and rethrown.
		if (obj instanceof Double) {
			return ((Double) obj);
		}

		if (obj instanceof String) {
			return (Double.parseDouble((String) obj));
		} else {
			System.err.println("Metodo: ResaEnergiaNE.getDoubleValue, CF: " + this.hashcampi.get("CodiceFiscale"));
			System.err.println("Codice in errore passato: " + code);
			throw new Exception();
		}

	}

}
