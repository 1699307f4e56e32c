/*
 * Computes a normality indicator on instrumental goods from the declaration fields in hashcampi.
 * valorizzaProprieta sums the goods fields listed by a per-study resource into mBeniStrumentali,
 * and each CA formula stores a goods value in mValoreBeniStrumentali and valoreCalcolato. CO01
 * compares those two fields, so it depends on valorizzaProprieta and a CA formula having run
 * first; until then both stay 0.0 and the result is 0. The MR formulas first work out an adjusted
 * worker count. They then blend per-cluster reference tables by cluster membership probability to
 * set the normal value, the reference threshold, coeffMR and maggiorRicavo.
 */
package zallavo.IDTE.studi2013.motore.calcolo.normalita;

import zallavo.IDTE.studi2013.libreria.common.MetodiUtili;
import zallavo.IDTE.studi2013.libreria.io.SystemPath;
import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.CaricatoreBeniStrumentali;
import zallavo.IDTE.studi2013.motore.calcolo.normalita.caricamento.vbsne.benistrumentali.classico.CaricatoreBeniStrumentaliClassico;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.NumeroAddetti2;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2013.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2013.resources.caricamento.generici.CaricatoreCodiceStudioClusterListaDoubleCsvClassico;
import zallavo.IDTE.studi2013.resources.codecs.generici.Valore;
import zallavo.IDTE.studi2013.resources.codecs.generici.codicestudioclustervalori.CodiceStudioClusterListaDoubleCsvResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implementazione degli indici (CA, CO, MR) denominato VbsNE
 */
public class VbsNE extends IndiceNormalitaNE {

	// Costanti MetaDati inerenti a questo indice di normalita
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_FILENAME = "metadata.ine.vbsne.elenco_codici_beni_strumentali.filename";

	/**
	 * Metadata key naming the loader for the goods-field list;
	 * creaIstanzaCaricatoreBeniStrumentali accepts it only when absent or equal to the classic
	 * value below.
	 */
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODECNAME = "metadata.ine.vbsne.elenco_codici_beni_strumentali.codecname";

	/**
	 * Metadata key for the per-worker reference table; when a region code is set,
	 * creaIstanzaCaricatoreListaValoriTabelle looks it up with ".regione" plus the region code
	 * appended.
	 */
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_FILENAME = "metadata.ine.vbsne.tabella_vbs_per_addetto_normale_di_riferimento.filename";

	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODECNAME = "metadata.ine.vbsne.tabella_vbs_per_addetto_normale_di_riferimento.codecname";

	/**
	 * Metadata key for the maggior ricavo coefficient table; regional lookup works the same way as
	 * for the per-worker table.
	 */
	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_FILENAME = "metadata.ine.vbsne.tabella_coefficienti_determinazione_maggior_ricavi_compensi.filename";

	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODECNAME = "metadata.ine.vbsne.tabella_coefficienti_determinazione_maggior_ricavi_compensi.codecname";

	// Valori convenzionali Metadati inerenti a questo indice di normalita
	public static final String METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODEC_CLASSICO_VALUE = "CaricatoreBeniStrumentaliClassico";

	/**
	 * Both table codecs must match this value or be missing from the metadata map, otherwise
	 * loading fails with IllegalArgumentException.
	 */
	public static final String METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_CLASSICO_VALUE = "CaricatoreCodiceStudioClusterListaDoubleCsvClassico";

	public static final String METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODEC_CLASSICO_VALUE = "CaricatoreCodiceStudioClusterListaDoubleCsvClassico";

	// Variabili di istanza
	private double mBeniStrumentali;

	/**
	 * Written by every CA formula and read by CO01 and the getter; it stays 0.0 if no CA formula
	 * has run.
	 */
	private double mValoreBeniStrumentali;

	/**
	 * Costruttore per l'indice di normalità VbsNE
	 * 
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
	 * @throws ClassNotFoundException
	 * @throws Exception
	 */
	public VbsNE(String codiceIndice, String descrizione, Calcolo calcolo, Hashtable<String, String> hashcampi, double sommaParzialeMaggiorRicavi,
			MaggiorRicavo beanMaggiorRicavo, String formulaCA, String formulaCO, String formulaMR, double minimoSogliaVentile,
			double massimoSogliaVentile, double indRiferimento, double coeffMR, double pondMesi, int progressivoIndicatore, boolean mRSeCalcolabile,
			boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile, HashMap<String, String> mappaMetaDati) throws ClassNotFoundException,
			Exception {
		super(codiceIndice, descrizione, calcolo, hashcampi, sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCA, formulaCO, formulaMR,
				minimoSogliaVentile, massimoSogliaVentile, indRiferimento, coeffMR, pondMesi, progressivoIndicatore, mRSeCalcolabile,
				normaleSeIndeterminato, normaleSeNonCalcolabile, mappaMetaDati);
	}

	/**
	 * Resets and recomputes the goods count on each call, so repeated calls do not accumulate.
	 */
	@Override
	public void valorizzaProprieta() throws Exception {

		// Reloads the field list from its resource on every call; loader creation errors arrive
		// wrapped as CaricatoreRisorsaException.
		List<String> listaCampiBS = caricaListaCampiBeniStrumentali();

		/* valore i beni strumentali */
		this.mBeniStrumentali = 0.0;

		for (String codiceCampoBS : listaCampiBS) {
			// Each listed field adds to the total; for a list of two fields holding 2 and 1 the
			// total is 3.
			this.mBeniStrumentali += CalcoliUtili.getDoubleValue(codiceCampoBS, this.hashcampi);
		}

	}

	/**
	 * formulaCA01_740 - formula che calcola il valore dei beni strumentali di
	 * Stock
	 * 
	 * @throws Exception
	 */
	protected void formulaCA01_740() throws Exception {

		// Stock variant: the goods value comes from CalcoliUtili.getStock on the declaration
		// fields.
		this.mValoreBeniStrumentali = CalcoliUtili.getStock(this.hashcampi);
		this.valoreCalcolato = this.mValoreBeniStrumentali;
	}

	/**
	 * formulaCA02_740 - formula che calcola il valore dei beni strumentali di
	 * VBS
	 * 
	 * @throws Exception
	 */
	protected void formulaCA02_740() throws Exception {

		// VBS variant: the value comes from CalcoliUtili.getValBeniStrumMobG.
		this.mValoreBeniStrumentali = CalcoliUtili.getValBeniStrumMobG(this.hashcampi);
		this.valoreCalcolato = this.mValoreBeniStrumentali;
	}

	/**
	 * formulaCA2013_01_740 - formula che calcola il valore dei beni strumentali
	 * di Stock (SA)
	 * 
	 * @throws Exception
	 */
	protected void formulaCA2013_01_740() throws Exception {

		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		// Uses the quadro F helper; the result is both the stored goods value and the calculated
		// index.
		this.mValoreBeniStrumentali = calcoliF.getF02901(this.hashcampi);
		this.valoreCalcolato = this.mValoreBeniStrumentali;
	}

	/**
	 * formulaCA2013_02_740 - formula che calcola il valore dei beni strumentali
	 * di VBS (SA)
	 * 
	 * @throws Exception
	 */
	protected void formulaCA2013_02_740() throws Exception {

		// Uses the quadro G helper, which receives the field table both at construction and in the
		// getter call.
		CalcoliQuadroG calcoliG = new CalcoliQuadroG(this.hashcampi);

		this.mValoreBeniStrumentali = calcoliG.getG01401(this.hashcampi);
		this.valoreCalcolato = this.mValoreBeniStrumentali;
	}

	protected void formulaCO01_740() throws Exception {
		// Incoherent (1) only when the listed goods sum is positive but the calculated value is
		// exactly 0.0; for example a sum of 3 with value 0.0 gives 1. A sum of 0, or a negative
		// one, gives 0 whatever the value.
		if ((this.mBeniStrumentali > 0) && (this.mValoreBeniStrumentali == 0.0)) {
			this.coerente = 1;
		} else {
			this.coerente = 0;
		}
	}

	protected void formulaMR01_740() throws Exception {

		// The month weighting is both the input to the worker count and the lower bound for it.
		double NumeroDiMesiDiSvolgimentoDellAttivita = this.calcolo.getPonderazioneMesi();

		// numero addetti ponderato sui mesi di attività, almeno pari alla ponderazione
		NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
		double Addetti = ((double) numeroAddetti.calcolaPerNormalita(this.calcolo, false, NumeroDiMesiDiSvolgimentoDellAttivita));

		// Floors the worker count at the month weighting: weighting 1.0 and a count of 0.4 give
		// 1.0.
		if (Addetti < NumeroDiMesiDiSvolgimentoDellAttivita) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}

		formulaComuneMR_01_02_740(Addetti);

	}

	protected void formulaMR01_VD11U_740() throws Exception {

		double ponderazioneMesi = this.calcolo.getPonderazioneMesi();

		// Turns the day count in D03701 into a fraction of the year: 182.5 days gives 0.5.
		double ponderazioneNumeroGiorniAperturaNellAnno = (CalcoliUtili.getDoubleValue("D03701", this.calcolo
				.getPosizione()) / 365);

		// The smaller weighting wins: months 1.0 and days 0.5 give 0.5. That value is then both
		// the input to the count and its floor.
		double ponderazione = Math.min(ponderazioneMesi, ponderazioneNumeroGiorniAperturaNellAnno);

		NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
		double Addetti = ((double) numeroAddetti.calcolaPerNormalita(this.calcolo, false, ponderazione));

		if (Addetti < ponderazione) {
			Addetti = ponderazione;
		}

		formulaComuneMR_01_02_740(Addetti);

	}

	protected void formulaMR02_740() throws Exception {

		double NumeroDiMesiDiSvolgimentoDellAttivita = this.calcolo.getPonderazioneMesi();

		// se non ci sono addetti si usa la ponderazione sui mesi di attività
		NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
		double Addetti = ((double) numeroAddetti.calcolaPerNormalita(this.calcolo, false, NumeroDiMesiDiSvolgimentoDellAttivita));

		// Unlike MR01, only an exact zero count is replaced: a count of 0.3 with weighting 1.0
		// stays 0.3.
		if (0 == Addetti) {
			Addetti = NumeroDiMesiDiSvolgimentoDellAttivita;
		}

		formulaComuneMR_01_02_740(Addetti);
	}

	/**
	 * The probability vector's size sets how many clusters are read from each table, so both table
	 * lists line up index by index with the probabilities.
	 */
	private void formulaComuneMR_01_02_740(double Addetti) throws Exception {

		// Probabilità di appartenenza ai clusters
		Vector<Double> probabilita = calcolaProbabilitaAppartenenzaCluster();

		// Recupero tabella valori VBS per x normale di riferimento
		List<Double> terzo_q_vbs_add = caricaListaValoriTabelle(probabilita.size(), METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODEC_CLASSICO_VALUE,
				METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_CODECNAME, METADATA_VBSNE_TABELLA_VBS_PER_ADDETTO_NORMALE_DI_RIF_FILENAME);

		// Reimposto il valore del K con quello convertito tramite funzione sas
		// che ridu la precisione
		// a 11,2.
		this.hashcampi.put("KNNADD", MetodiUtili.trasformaComeDaSpecifica(11, Addetti, 2));

		// Probability-weighted per-worker reference: probabilities 0.6 and 0.4 with table values
		// 100000 and 50000 give 80000.
		double VBS_ADD_VAL_RIFERIMENTO = 0.0;

		for (int index = 0; index < probabilita.size(); index++) {
			VBS_ADD_VAL_RIFERIMENTO += (probabilita.get(index) * terzo_q_vbs_add.get(index));
		}

		// Rounded to whole units before multiplying, so the normal value uses the rounded
		// per-worker figure; 80000 times 2 workers gives 160000.
		VBS_ADD_VAL_RIFERIMENTO = CalcoliUtili.roundSas8(VBS_ADD_VAL_RIFERIMENTO, 0);

		double VBS_NORM = VBS_ADD_VAL_RIFERIMENTO * Addetti;

		VBS_NORM = CalcoliUtili.roundSas8(VBS_NORM, 0);

		// The threshold is the per-worker reference, not the total normal value.
		this.sogliaRiferimento = VBS_ADD_VAL_RIFERIMENTO;
		this.valoreNormale = VBS_NORM;

		// Maggior Ricavo:
		List<Double> coeff_determ_vbs = caricaListaValoriTabelle(probabilita.size(), METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODEC_CLASSICO_VALUE,
				METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_CODECNAME, METADATA_VBSNE_TABELLA_COEFF_DETERMINAZIONE_MR_FILENAME);

		double COEFF_DETERM_VBS = 0.0;

		for (int index = 0; index < probabilita.size(); index++) {
			COEFF_DETERM_VBS += (probabilita.get(index) * coeff_determ_vbs.get(index));
		}

		// Blended coefficient kept to four decimals: coefficients 0.1 and 0.2 with the same
		// probabilities give 0.14.
		COEFF_DETERM_VBS = CalcoliUtili.roundSas8(COEFF_DETERM_VBS, 4);

		// With 160000 and 0.14 this gives 22400, rounded to whole units below.
		double MAGG_RIC_VBS = VBS_NORM * COEFF_DETERM_VBS;

		// Overwrites the coefficient received by the constructor with the blended one.
		this.coeffMR = COEFF_DETERM_VBS;

		this.maggiorRicavo = CalcoliUtili.roundSas8(MAGG_RIC_VBS, 0);
	}

	/**
	 * Only loader creation failures are wrapped here; errors from caricaCodiciCampoBeniStrumentali
	 * pass through as that method declares them.
	 */
	private List<String> caricaListaCampiBeniStrumentali() throws CaricatoreRisorsaException {
		String codecname = this.mappaMetaDati.get(METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODECNAME);

		CaricatoreBeniStrumentali caricatoreBS = null;

		try {
			caricatoreBS = creaIstanzaCaricatoreBeniStrumentali(codecname);
		} catch (Exception e) {
			throw new CaricatoreRisorsaException(e);
		}

		List<String> listaCampi = caricatoreBS.caricaCodiciCampoBeniStrumentali();

		return listaCampi;
	}

	/**
	 * Returns one value per cluster, with position 0 holding cluster 1. It uses the first value of
	 * each row, and a cluster missing from the table gives 0.0, so it adds nothing to the weighted
	 * sums.
	 */
	private List<Double> caricaListaValoriTabelle(int numeroCluster, String metadataCodecClassicoValue, String metadataCodecname, String metadataFilename)
			throws CaricatoreRisorsaException {

		CaricatoreCodiceStudioClusterListaDoubleCsvClassico caricatore = null;

		try {
			caricatore = creaIstanzaCaricatoreListaValoriTabelle(metadataCodecClassicoValue, metadataCodecname, metadataFilename);
		} catch (Exception e) {
			throw new CaricatoreRisorsaException(e);
		}

		List<CodiceStudioClusterListaDoubleCsvResult> listaCaricata = caricatore.carica();

		Map<Integer, CodiceStudioClusterListaDoubleCsvResult> mappa = new HashMap<Integer, CodiceStudioClusterListaDoubleCsvResult>();

		for (CodiceStudioClusterListaDoubleCsvResult elemento : listaCaricata) {
			int cluster = elemento.getCluster();
			// If a cluster appears on more than one row, the last row loaded replaces the earlier
			// ones.
			mappa.put(cluster, elemento);
		}

		List<Double> lista = new ArrayList<Double>();

		// cluster numerati da 1; i cluster assenti valgono 0
		for (int index = 1; index < numeroCluster + 1; index++) {
			CodiceStudioClusterListaDoubleCsvResult elemento = mappa.get(index);
			if (elemento == null) {
				lista.add(0.0);
			} else {
				double d = ((Valore) elemento.getListaValori().get(0)).getValore();
				lista.add(d);
			}
		}

		return lista;
	}

	private CaricatoreBeniStrumentali creaIstanzaCaricatoreBeniStrumentali(String codecname) throws Exception {

		// A missing codec entry is treated as the classic loader.
		if ((codecname != null) && (!METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_CODEC_CLASSICO_VALUE.equals(codecname))) {
			throw new IllegalArgumentException("Caricatore beni strumentali non previsto: " + codecname);
		}

		String codiceStudio = this.hashcampi.get("CodiceStudio");

		String filename = this.mappaMetaDati.get(METADATA_VBSNE_ELENCO_CODICI_BENI_STRUMENTALI_FILENAME);

		// The goods list is chosen per study code, with the filename taken straight from metadata.
		return new CaricatoreBeniStrumentaliClassico(codiceStudio, filename);
	}

	/**
	 * 
	 * @param metadataCodecClassicoValue
	 * @param metadataCodecname
	 * @param metadataFilename
	 * @return
	 * @throws Exception
	 */
	private CaricatoreCodiceStudioClusterListaDoubleCsvClassico creaIstanzaCaricatoreListaValoriTabelle(String metadataCodecClassicoValue,
			String metadataCodecname, String metadataFilename) throws Exception {

		String codecname = this.mappaMetaDati.get(metadataCodecname);

		if ((codecname != null) && !(metadataCodecClassicoValue.equals(codecname))) {

			throw new IllegalArgumentException("Caricatore ListaValoriTabelle non previsto: " + codecname);

		}

		String codiceStudio = this.hashcampi.get("CodiceStudio");

		String codiceRegione = this.calcolo.getCodiceRegione();

		// An empty region code means the national table: neither the metadata key nor the resource
		// path gets a regional part.
		if (!codiceRegione.equals("")) {

			StringBuilder sbMetadataFilename = new StringBuilder();
			sbMetadataFilename.append(metadataFilename);
			// For region code 05 the key becomes the base key followed by ".regione05", so each
			// region can point to its own file.
			sbMetadataFilename.append(".regione");
			sbMetadataFilename.append(codiceRegione);

			metadataFilename = sbMetadataFilename.toString();

		}

		// The filename is resolved only after the regional suffix is applied, so a regional key
		// must exist in the metadata for regional runs.
		String filename = this.mappaMetaDati.get(metadataFilename);

		String name = creaNomeRisorsa(codiceStudio, codiceRegione, filename);

		// Builds the classic CSV loader with semicolon as the separator.
		return new CaricatoreCodiceStudioClusterListaDoubleCsvClassico(";", name);
	}

	/**
	 * Creo il nome della risorsa controllando se la regione sia vuota (quindi
	 * nazionale) o meno
	 * 
	 * @param codiceStudio
	 * @param codiceRegione
	 * @param filename
	 * @return
	 */
	private String creaNomeRisorsa(String codiceStudio, String codiceRegione, String filename) {

		// For study AB12U and region 05 the path is the data root, then "ab12u", a separator, then
		// "05_ab12u", a separator, then the filename. The study part is lower-cased in both
		// places.
		String codiceStudioLowerCase = codiceStudio.toLowerCase();

		StringBuilder sbFilePath = new StringBuilder();
		sbFilePath.append(SystemPath.GERICO_DATI);
		sbFilePath.append(codiceStudioLowerCase);
		sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);

		if (!codiceRegione.equals("")) {
			sbFilePath.append(codiceRegione);
			sbFilePath.append("_");
			sbFilePath.append(codiceStudioLowerCase);
			sbFilePath.append(SystemPath.FILE_SEPARATOR_JAR);
		}

		sbFilePath.append(filename);

		String name = sbFilePath.toString();
		return name;
	}

	/**
	 * Returns the value set by the most recent CA formula, or 0.0 if none has run.
	 */
	public double getmValoreBeniStrumentali() {
		return this.mValoreBeniStrumentali;
	}

}
