/*
 * Computes a stock-days normality index and its coherence and extra-revenue results on top of
 * IndiceNormalitaNE, reading every input from the hashcampi field table. valorizzaProprieta loads
 * average stock and cost totals, then runs a crisis filter that can lower the reference threshold
 * and set an allowance rf_crisi, both passed back through two small mutable holders. The formulaCA
 * methods turn average stock over a cost total, times 365, into valoreCalcolato. The formulaCO
 * methods set coerente to 0 or 1 from that value, the threshold, the stock change and sometimes an
 * RF ratio checked against a per-study table. The formulaMR methods work out the closing stock
 * that would just meet the threshold and convert any excess into maggiorRicavo; all of them read
 * fields that valorizzaProprieta fills, so it has to run first.
 */
package zallavo.IDTE.studi2013.motore.calcolo.normalita;

import zallavo.IDTE.studi2013.filtri.ManagerFiltri;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.GiacenzaMediaDelMagazzino;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RF;

import java.util.HashMap;
import java.util.Hashtable;

public class DuScorteNE extends IndiceNormalitaNE{
	
	/**
	 * Mutable holder handed to the crisis filter inside an Object array, so the filter can write
	 * back the stock-change allowance that valorizzaProprieta then copies into rf_crisi.
	 */
	public class RFCrisi {

		private double rf_crisi = 0;

		public double getRf_crisi() {
			return rf_crisi;
		}

		public void setRf_crisi(double rf_crisi) {
			this.rf_crisi = rf_crisi;
		}
	}
	
	/**
	 * Mutable holder for the reference threshold: it starts at massimoSogliaVentile and the crisis
	 * filter may overwrite it before it becomes sogliaRiferimento.
	 */
	public class Ind_Max {

		private double ind_max = 0;

		public double getInd_Max() {
			return ind_max;
		}

		public void setInd_Max(double ind_max) {
			this.ind_max = ind_max;
		}
		
	}

	
	/**
	 * Average stock, read from hashcampi by valorizzaProprieta and replaced by
	 * formulaCA2013_01_740; it is the numerator of every formulaCA index.
	 */
	double gmMag = 0 ;
	/**
	 * Cost total used as the index denominator by formulaCA01, 03 and 04 (03 and 04 first subtract
	 * one extra field from it).
	 */
	double cvProd = 0 ;
	/**
	 * Alternative denominator used only by formulaCA02_740.
	 */
	double cv = 0 ;
	/**
	 * Allowance the stock change must exceed before any coherence test can give 1; 0 unless the
	 * crisis filter sets a value, and it is subtracted from the excess stock in every formulaMR.
	 */
	double rf_crisi = 0 ;
	
	/**
	 * Per-study RF thresholds keyed by the CodiceStudio field; it is rebuilt from scratch on each
	 * RF check rather than kept between calls.
	 */
	private java.util.Hashtable<String, Double> tabellaControlloExtra = new java.util.Hashtable<String, Double>();

	
	/**
	 * Replaces the table with a new Hashtable holding one fixed RF threshold per study code; a
	 * study code absent here makes the RF checks throw.
	 */
	private void caricaTabellaControlloExtra() {
		tabellaControlloExtra = new java.util.Hashtable<String, Double>();

		tabellaControlloExtra.put("UD40U", new Double(0.12));
		tabellaControlloExtra.put("UD41U", new Double(0.12));
		tabellaControlloExtra.put("UD42U", new Double(0.10));
		tabellaControlloExtra.put("UD43U", new Double(0.13));
		tabellaControlloExtra.put("UD46U", new Double(0.10));
		tabellaControlloExtra.put("UD49U", new Double(0.16));
		tabellaControlloExtra.put("UG98U", new Double(0.14));

		tabellaControlloExtra.put("VD04B", new Double(0.14));
		tabellaControlloExtra.put("VD05U", new Double(0.13));
		tabellaControlloExtra.put("VD06U", new Double(0.11));
		tabellaControlloExtra.put("VD07B", new Double(0.16));
		tabellaControlloExtra.put("VD08U", new Double(0.16));
		tabellaControlloExtra.put("VD09A", new Double(0.14));
		tabellaControlloExtra.put("VD09B", new Double(0.10));
		tabellaControlloExtra.put("VD10U", new Double(0.16));
		tabellaControlloExtra.put("VD11U", new Double(0.12));
		tabellaControlloExtra.put("VD13U", new Double(0.13));
		tabellaControlloExtra.put("VD14U", new Double(0.16));
		tabellaControlloExtra.put("VD16U", new Double(0.12));
		tabellaControlloExtra.put("VD17U", new Double(0.12));
		tabellaControlloExtra.put("VD18U", new Double(0.14));
		tabellaControlloExtra.put("VD19U", new Double(0.16));
		tabellaControlloExtra.put("VD20U", new Double(0.16));
		tabellaControlloExtra.put("VD21U", new Double(0.10));
		tabellaControlloExtra.put("VD22U", new Double(0.18));
		tabellaControlloExtra.put("VD24U", new Double(0.16));
		tabellaControlloExtra.put("VD25U", new Double(0.16));
		tabellaControlloExtra.put("VD26U", new Double(0.12));
		tabellaControlloExtra.put("VD27U", new Double(0.16));
		tabellaControlloExtra.put("VD28U", new Double(0.16));
		tabellaControlloExtra.put("VD29U", new Double(0.16));
		tabellaControlloExtra.put("VD30U", new Double(0.16));
		tabellaControlloExtra.put("VD32U", new Double(0.16));
		tabellaControlloExtra.put("VD33U", new Double(0.16));
		tabellaControlloExtra.put("VD34U", new Double(0.14));
		tabellaControlloExtra.put("VD35U", new Double(0.16));
		tabellaControlloExtra.put("VD36U", new Double(0.14));
		tabellaControlloExtra.put("VD37U", new Double(0.16));
		tabellaControlloExtra.put("VD47U", new Double(0.14));
		tabellaControlloExtra.put("VG52U", new Double(0.15));

		tabellaControlloExtra.put("VG89U", new Double(0.16));
	}
	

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
	 * @throws ClassNotFoundException 
	 */
	public DuScorteNE(String codiceIndice, String descrizione, Calcolo calcolo,
			Hashtable<String, String> hashcampi,
			double sommaParzialeMaggiorRicavi,
			MaggiorRicavo beanMaggiorRicavo, String formulaCA, String formulaCO,
			String formulaMR, double minimoSogliaVentile, double massimoSogliaVentile, double indRiferimento,
			double coeffMR, double pondMesi, 
			int progressivoIndicatore, boolean mRSeCalcolabile,
			boolean normaleSeIndeterminato, boolean normaleSeNonCalcolabile,
			HashMap<String, String> mappaMetaDati) throws Exception,
	ClassNotFoundException {

		// Hands every argument to IndiceNormalitaNE unchanged; the fields declared here keep their
		// zero defaults until valorizzaProprieta runs.
		super(codiceIndice, descrizione, calcolo, hashcampi,
				sommaParzialeMaggiorRicavi, beanMaggiorRicavo, formulaCA,
				formulaCO, formulaMR, minimoSogliaVentile, massimoSogliaVentile, indRiferimento,
				coeffMR, pondMesi, progressivoIndicatore, mRSeCalcolabile, normaleSeIndeterminato,
				normaleSeNonCalcolabile, mappaMetaDati);

	}
	
	/**
	 * Loads the index inputs and applies the crisis filter, which works only through the holders:
	 * it reads hashcampi, may write a new threshold into indMax and an allowance into
	 * rfCrisiInner, and both results are then copied into sogliaRiferimento and rf_crisi.
	 */
	@Override
	public void valorizzaProprieta() throws Exception {
		this.gmMag = CalcoliUtili.getGmMagazzino(hashcampi);
		 this.cvProd = CalcoliUtili.getCvProdDeltaArt93(hashcampi);
		 this.cv = CalcoliUtili.getCvDeltaArt93(hashcampi);
		 
		 /*
			 * ===================================================================
			 * == FILTRO SPECIFICO
			 * ===================================================================
			 */
		 
		final Ind_Max indMax = new Ind_Max();
		// Defaults to the upper bound of the threshold range, so if the filter leaves the holder
		// alone the index is compared against massimoSogliaVentile.
		indMax.setInd_Max(super.massimoSogliaVentile);
			
		final RFCrisi rfCrisiInner = new RFCrisi();
		// Starts at 0, which means any positive stock change passes the rf_crisi comparison unless
		// the filter sets a larger allowance.
		rfCrisiInner.setRf_crisi(0);
			 
		ManagerFiltri managerFiltri = new ManagerFiltri();
		managerFiltri.filtra(
				TipologieFiltri.FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA, 
				new Object[] {hashcampi, rfCrisiInner, indMax});
		
		// Overwrites the threshold that every formulaCO comparison and every RF_MAX calculation
		// reads.
		super.sogliaRiferimento = indMax.getInd_Max();
		
		this.rf_crisi = rfCrisiInner.getRf_crisi();
			     
	}
	
	/**
	 * RF is closing stock (the two Rimanenze values) divided by getRicaviArt85ab; zero revenue
	 * gives an infinite or NaN ratio here, which impostaFlagCalcolabilitaValoreRF handles
	 * afterwards. An exception is thrown when the study code has no threshold, and a null
	 * CodiceStudio makes Hashtable.containsKey throw NullPointerException.
	 */
	private void impostaValoreESogliaRF() throws Exception {
		super.valoreRF = ((CalcoliUtili.getRimanenzeNonUltra(hashcampi) + CalcoliUtili
				.getRimanenzeUltraArt93(hashcampi)) / CalcoliUtili
				.getRicaviArt85ab(hashcampi));

		// impostaTabelle
		this.caricaTabellaControlloExtra();

		if (!this.tabellaControlloExtra.containsKey(hashcampi
				.get("CodiceStudio")))
			throw new Exception("Codice studio non presente nella tabella delle soglie RF (NE)");

		super.sogliaRF = this.tabellaControlloExtra.get(hashcampi
				.get("CodiceStudio")).doubleValue();
	}
	
	
	/**
	 * Same threshold lookup as impostaValoreESogliaRF, but the RF value comes from the RF class
	 * built on hashcampi rather than from the inline ratio.
	 */
	private void impostaValoreESogliaRF2013() throws Exception {
		RF rf = new RF(hashcampi);
		super.valoreRF = rf.getRF();

		// impostaTabelle
		this.caricaTabellaControlloExtra();

		if (!this.tabellaControlloExtra.containsKey(hashcampi
				.get("CodiceStudio")))
			throw new Exception("Codice studio non presente nella tabella delle soglie RF (NE)");

		super.sogliaRF = this.tabellaControlloExtra.get(hashcampi
				.get("CodiceStudio")).doubleValue();
	}
	
	/**
	 * Run after the coherence test, so the test sees the raw RF. A NaN or infinite RF is reset to
	 * 0 and flagged with 1; a finite RF gets 0, so 1 marks an RF that could not be computed.
	 */
	private void impostaFlagCalcolabilitaValoreRF() {
		if (Double.isNaN(super.valoreRF) || Double.isInfinite(super.valoreRF)) {
			super.valoreRF = 0;

			super.valoreRFcalcolabile = 1;
		} else {
			super.valoreRFcalcolabile = 0;
		}
	}
	
	
	/**
	 * Index = average stock / cost total × 365, rounded via roundSas8 to 2 places; for example 136
	 * / 828 × 365 ≈ 59.96. A zero denominator gives an infinite or NaN value, which is thrown as
	 * ArithmeticException instead of being stored.
	 */
	protected void formulaCA01_740() {
		super.valoreCalcolato = (this.gmMag / this.cvProd) * 365;

		if (Double.isNaN(super.valoreCalcolato) || Double.isInfinite(super.valoreCalcolato)) {
			throw new ArithmeticException();
		}
		
		super.valoreCalcolato = CalcoliUtili.roundSas8(super.valoreCalcolato, 2);
	}
	
	/**
	 * Same day count as formulaCA01_740 but with cv as the denominator.
	 */
	protected void formulaCA02_740() {
		super.valoreCalcolato = (this.gmMag / this.cv) * 365;

		if (Double.isNaN(super.valoreCalcolato) || Double.isInfinite(super.valoreCalcolato)) {
			throw new ArithmeticException();
		}
		
		super.valoreCalcolato = CalcoliUtili.roundSas8(super.valoreCalcolato, 2);
	}
	
	/**
	 * Takes field D05401 out of the cost total before dividing; if that leaves 0, the division is
	 * infinite or NaN and ArithmeticException is thrown.
	 */
	protected void formulaCA03_740() throws Exception {

		double cvProd2 = 0;

		cvProd2 = this.cvProd - CalcoliUtili.getDoubleValue("D05401", hashcampi);

		super.valoreCalcolato = (this.gmMag / cvProd2) * 365;

		if (Double.isNaN(super.valoreCalcolato) || Double.isInfinite(super.valoreCalcolato)) {
			throw new ArithmeticException();
		}
		
		super.valoreCalcolato = CalcoliUtili.roundSas8(super.valoreCalcolato, 2);
	}
	
	/**
	 * Same as formulaCA03_740 but subtracts field D05101 instead.
	 */
	protected void formulaCA04_740() throws Exception {

		double cvProd2 = 0;

		cvProd2 = this.cvProd - CalcoliUtili.getDoubleValue("D05101", hashcampi);

		super.valoreCalcolato = (this.gmMag / cvProd2) * 365;

		if (Double.isNaN(super.valoreCalcolato) || Double.isInfinite(super.valoreCalcolato)) {
			throw new ArithmeticException();
		}
		
		super.valoreCalcolato = CalcoliUtili.roundSas8(super.valoreCalcolato, 2);
	}
	
	/**
	 * Recomputes both average stock and cost with GiacenzaMediaDelMagazzino and CVPROD,
	 * overwriting the fields valorizzaProprieta set, and multiplies by 365 before dividing.
	 */
	protected void formulaCA2013_01_740() throws Exception {
		
		GiacenzaMediaDelMagazzino giacenzaMediaDelMagazzino = new GiacenzaMediaDelMagazzino(hashcampi);
		this.gmMag = giacenzaMediaDelMagazzino.getGiacenzaMediaDelMagazzino();

		CVPROD formuleCvProd = new CVPROD(hashcampi);
		this.cvProd = formuleCvProd.getCVPROD_EURO();

		super.valoreCalcolato = (this.gmMag * 365) / this.cvProd;
		
		if (Double.isNaN(super.valoreCalcolato) || Double.isInfinite(super.valoreCalcolato)) {
			throw new ArithmeticException();
		}
		
		super.valoreCalcolato = CalcoliUtili.roundSas8(super.valoreCalcolato, 2);
	}

	

	/**
	 * app is closing minus opening stock. Because && binds tighter than ||, the test reads:
	 * (computable, not negative and not above the threshold) or (stock change not above rf_crisi)
	 * gives 0. A NaN value makes the negated comparisons true, so it also ends at 0.
	 */
	protected void formulaCO01_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if ((super.isCalcolabile() && !super.isNegativo())
				&& !(super.valoreCalcolato > super.sogliaRiferimento)
				|| !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

	}
	
	/**
	 * Coherent only when the index is strictly above the threshold and stock grew by more than
	 * rf_crisi; computability is not consulted, so a NaN index gives 0.
	 */
	protected void formulaCO07_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		if ((super.valoreCalcolato > super.sogliaRiferimento)
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}
	
	/**
	 * Unlike formulaCO01_740, a non-computable index always yields 1 here, even when the stock
	 * change is not above rf_crisi.
	 */
	protected void formulaCO13_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if (super.isCalcolabile() && (!(super.valoreCalcolato > super.sogliaRiferimento)
				|| !(app > this.rf_crisi)))
			super.coerente = 0;
		else
			super.coerente = 1;

	}
	
	

	/**
	 * Sets the RF value and threshold before the test. The result is 0 when a computable index is
	 * within the threshold, RF is not above its threshold (NaN included) or stock grew by no more
	 * than rf_crisi; otherwise 1. The flag step runs last so it cannot change the outcome.
	 */
	protected void formulaCO09_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}
	
	
	/**
	 * app1 is closing stock over revenue, with a fixed limit of 0.06. The outcome is 1 when stock
	 * grew by more than rf_crisi and one of these holds: the index is not computable with app1
	 * above the limit, the index is negative, or it exceeds the threshold with app1 above the
	 * limit.
	 */
	protected void formulaCO02_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		double app1 = (CalcoliUtili.getRimanenzeNonUltra(hashcampi) + CalcoliUtili
				.getRimanenzeUltraArt93(hashcampi))
				/ CalcoliUtili.getRicaviArt85ab(hashcampi);

		if (((!super.isCalcolabile() && app1 > 0.06) || (super.isNegativo())
				|| (super.valoreCalcolato > super.sogliaRiferimento && app1 > 0.06))
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}

	
	/**
	 * Same rule as formulaCO16_740: a computable index within the threshold, or stock growth not
	 * above rf_crisi, gives 0.
	 */
	protected void formulaCO03_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;
	}
	
	
	/**
	 * Identical test to formulaCO07_740: both the index and the stock change must strictly exceed
	 * their limits.
	 */
	protected void formulaCO03_740_bis() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if ((super.valoreCalcolato > super.sogliaRiferimento)
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}

	/**
	 * Same shape as formulaCO02_740, but uses the RF ratio against its per-study threshold instead
	 * of a fixed limit; a NaN RF fails both RF comparisons.
	 */
	protected void formulaCO04_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if (((!super.isCalcolabile() && super.valoreRF > super.sogliaRF) || super.isNegativo()
				|| (super.valoreCalcolato > super.sogliaRiferimento && super.valoreRF > super.sogliaRF))
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;

		this.impostaFlagCalcolabilitaValoreRF();

	}

	/**
	 * Same rule as formulaCO02_740 with a ratio limit of 0.1; for example closing stock 120 on
	 * revenue 1000 gives 0.12, which passes.
	 */
	protected void formulaCO05_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		double app1 = (CalcoliUtili.getRimanenzeNonUltra(hashcampi)+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi))
				/ CalcoliUtili.getRicaviArt85ab(hashcampi);

		if (((!super.isCalcolabile() && app1 > 0.1)
				|| super.isNegativo() || (super.valoreCalcolato > super.sogliaRiferimento && app1 > 0.1))
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;

	}
	
	/**
	 * Same rule as formulaCO02_740 with a ratio limit of 0.14.
	 */
	protected void formulaCO06_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		double app1 = (CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi))
				/ CalcoliUtili.getRicaviArt85ab(hashcampi);

		if (((!super.isCalcolabile() && app1 > 0.14)
				|| super.isNegativo() || (super.valoreCalcolato > super.sogliaRiferimento && app1 > 0.14))
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}
	

	/**
	 * Same three-part test as formulaCO09_740; any one failing condition gives 0.
	 */
	protected void formulaCO08_740() throws Exception {
		
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		this.impostaValoreESogliaRF();
		
		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}
	
	
	/**
	 * Same test as formulaCO09_740.
	 */
	protected void formulaCO10_740() throws Exception {
		
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		this.impostaValoreESogliaRF();
		
		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}

	
	/**
	 * Same test as formulaCO09_740.
	 */
	protected void formulaCO11_740() throws Exception {
		
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}
	
	
	/**
	 * Same test as formulaCO09_740.
	 */
	protected void formulaCO12_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}
	
	
	/**
	 * Same test as formulaCO09_740.
	 */
	protected void formulaCO14_740() throws Exception {
		
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();

	}

	
	/**
	 * Same test as formulaCO09_740.
	 */
	protected void formulaCO15_740() throws Exception {
		
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(super.valoreRF > super.sogliaRF) || !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
		
	}


	/**
	 * 0 when a computable index is not above the threshold or the stock change is not above
	 * rf_crisi; a non-computable index can still reach 1 on stock growth alone.
	 */
	protected void formulaCO16_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(app > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;
	}
	

	/**
	 * Same test as formulaCO07_740.
	 */
	protected void formulaCO16_740_bis() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if ((super.valoreCalcolato > super.sogliaRiferimento)
				&& (app > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}

	/**
	 * A non-computable index gives 0 straight away; otherwise both the index and the stock change
	 * must strictly exceed their limits.
	 */
	protected void formulaCO18_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if (!super.isCalcolabile())
			super.coerente = 0;
		else {
			if ((super.valoreCalcolato > super.sogliaRiferimento)
					&& (app > this.rf_crisi))
				super.coerente = 1;
			else
				super.coerente = 0;
		}

	}

	/**
	 * Differs from formulaCO09_740 in that a NaN or infinite RF does not fail the RF condition:
	 * the RF part gives 0 only for a finite RF at or below its threshold. The check happens before
	 * impostaFlagCalcolabilitaValoreRF resets such a value to 0.
	 */
	protected void formulaCO19_740() throws Exception {

		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		this.impostaValoreESogliaRF();

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| ((!(super.valoreRF > super.sogliaRF) && (!(Double
						.isNaN(super.valoreRF) || Double
						.isInfinite(super.valoreRF)))) || !(app > this.rf_crisi)))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
		
	}
	

	/**
	 * Compares the stock change with 0 instead of rf_crisi, so a crisis allowance has no effect on
	 * this rule.
	 */
	protected void formulaCO20_740() throws Exception {
		double app = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi)
				- CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				- CalcoliUtili.getEsistenzeUltraArt93(hashcampi);

		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(app > 0))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();

	}
	
	/**
	 * Uses CalcoliQuadroF for the stock change and the RF class for the ratio. A non-finite RF is
	 * excused in the same way as in formulaCO19_740.
	 */
	protected void formulaCO2013_01_740() throws Exception {
		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		double deltaRimanenzeEsistenze = calcoliF.getDeltaRimanenzeEsistenza(hashcampi);
		
		this.impostaValoreESogliaRF2013();
		
		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(deltaRimanenzeEsistenze > this.rf_crisi) 
				|| (!(super.valoreRF > super.sogliaRF) && (!(Double.isNaN(super.valoreRF) || Double.isInfinite(super.valoreRF)))))
			super.coerente = 0;
		else
			super.coerente = 1;

		this.impostaFlagCalcolabilitaValoreRF();
	}
		
	/**
	 * Coherent only when the index and the CalcoliQuadroF stock change both strictly exceed their
	 * limits.
	 */
	protected void formulaCO2013_02_740() throws Exception {
		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		double deltaRimanenzeEsistenze = calcoliF.getDeltaRimanenzeEsistenza(hashcampi);

		if ((super.valoreCalcolato > super.sogliaRiferimento)
				&& (deltaRimanenzeEsistenze > this.rf_crisi))
			super.coerente = 1;
		else
			super.coerente = 0;
	}
	
	/**
	 * Same rule as formulaCO16_740, with the stock change taken from CalcoliQuadroF.
	 */
	protected void formulaCO2013_03_740() throws Exception {

		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		double deltaRimanenzeEsistenze = calcoliF.getDeltaRimanenzeEsistenza(hashcampi);
		
		if ((super.isCalcolabile() && !(super.valoreCalcolato > super.sogliaRiferimento))
				|| !(deltaRimanenzeEsistenze > this.rf_crisi))
			super.coerente = 0;
		else
			super.coerente = 1;
	}
	
	/**
	 * Same rule as formulaCO18_740, with the stock change taken from CalcoliQuadroF.
	 */
	protected void formulaCO2013_04_740() throws Exception {
		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		double deltaRimanenzeEsistenze = calcoliF.getDeltaRimanenzeEsistenza(hashcampi);
		
		if (!super.isCalcolabile()) {
			super.coerente = 0;
		}else {
			if ((super.valoreCalcolato > super.sogliaRiferimento) && (deltaRimanenzeEsistenze > this.rf_crisi))
				super.coerente = 1;
			else
				super.coerente = 0;
		}
	}

	/**
	 * RF_MAX solves (E+R)/2 ÷ (app−R) × 365 = threshold for the closing stock R, with E = app2.
	 * For example threshold 60, app 1000 and E 100 give (120000−36500)/485 ≈ 172.
	 */
	protected void formulaMR01_740() throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);
		
		// (R.2+R.3+R.4+R.5)
		double app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
				+ CalcoliUtili.getAcquisti(hashcampi)
				+ CalcoliUtili.getCostoProduzioneServizi(hashcampi);
		
		// (R.2+R.3)
		double app2 = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		// (R.8+R.9)
		double app3 = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi);

		// 8)Esistenza;
		double RF_MAX = (2 * this.sogliaRiferimento * app - app2 * 365)
				/ (2 * this.sogliaRiferimento + 365);
		// Whole-unit rounding. Excess stock MAGG_MAG is then the smaller of actual growth
		// (app3−app2) and the amount above RF_MAX, minus rf_crisi and floored at 0: app3 250 gives
		// min(150, 78) = 78. Revenue is re-estimated with that excess via the regression, and the
		// increase over KGRIST is stored as maggiorRicavo, rounded to a whole number.
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		// 7)MAGG_MAG=Max(0,min((A-(C+D)-crisi),(A-RF_MAX-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min(app3 - app2 - rf_crisi, app3 - RF_MAX - rf_crisi));

		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// Stores the closing stock that would just meet the threshold as the normal value.
		super.valoreNormale = RF_MAX;
	}

	/**
	 * Same steps as formulaMR01_740, except the cost total drops D05101 for study VM04U and D05401
	 * for every other study; a null CodiceStudio makes equalsIgnoreCase throw
	 * NullPointerException.
	 */
	protected void formulaMR02_740() throws Exception {
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);
		
		// (R.2+R.3)
		double app2 = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		// (R.8+R.9)
		double app3 = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi);

		double app = 0;
		
		// app si differenzia per VM04U 
		if (hashcampi.get("CodiceStudio").equalsIgnoreCase("VM04U"))
			app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
					+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
					+ CalcoliUtili.getAcquisti(hashcampi)
					+ CalcoliUtili.getCostoProduzioneServizi(hashcampi)
					- CalcoliUtili.getDoubleValue("D05101", hashcampi);
		else
			app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
			+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
			+ CalcoliUtili.getAcquisti(hashcampi)
			+ CalcoliUtili.getCostoProduzioneServizi(hashcampi)
			- CalcoliUtili.getDoubleValue("D05401", hashcampi);

		// 8)Esistenza;
		double RF_MAX = (2 * this.sogliaRiferimento * app - app2 * 365)
				/ (2 * this.sogliaRiferimento + 365);
		// Rounded to whole units before it is used in the excess-stock step and stored as
		// valoreNormale.
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		// 7)MAGG_MAG=Max(0,min((A-(C+D)-crisi),(A-RF_MAX-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min(app3 - app2 - rf_crisi, app3 - RF_MAX - rf_crisi));

		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// The normal value is the break-even closing stock, not the recomputed revenue.
		super.valoreNormale = RF_MAX;
		
	}
	
	/**
	 * Same steps as formulaMR02_740, but D05101 is subtracted for every study.
	 */
	protected void formulaMR04_740() throws Exception {
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);
		
		// (R.2+R.3)
		double app2 = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		// (R.8+R.9)
		double app3 = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi);

		double app = 0;
		
		app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
		+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
		+ CalcoliUtili.getAcquisti(hashcampi)
		+ CalcoliUtili.getCostoProduzioneServizi(hashcampi)
		- CalcoliUtili.getDoubleValue("D05101", hashcampi);

		// 8)Esistenza;
		double RF_MAX = (2 * this.sogliaRiferimento * app - app2 * 365)
				/ (2 * this.sogliaRiferimento + 365);
		// Rounded to whole units before it feeds the excess-stock step and valoreNormale.
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		// 7)MAGG_MAG=Max(0,min((A-(C+D)-crisi),(A-RF_MAX-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min(app3 - app2 - rf_crisi, app3 - RF_MAX - rf_crisi));

		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// Same output pair as the other formulaMR methods: maggiorRicavo from the regression and
		// RF_MAX as the normal value.
		super.valoreNormale = RF_MAX;
		
	}
	

	/**
	 * Same steps as formulaMR01_740, but the cost total leaves out getCostoProduzioneServizi,
	 * which makes RF_MAX smaller for the same threshold.
	 */
	protected void formulaMR03_740() throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);
		
		// (R.2+R.3+R.4)
		double app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
				+ CalcoliUtili.getAcquisti(hashcampi);
		
		// (R.2+R.3)
		double app2 = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		// (R.8+R.9)
		double app3 = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi);

		// 8)Esistenza;
		double RF_MAX = (2 * this.sogliaRiferimento * app - app2 * 365)
		/ (2 * this.sogliaRiferimento + 365);
		// Rounded to whole units before it feeds the excess-stock step and valoreNormale.
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		// 7)MAGG_MAG=Max(0,min((A-(C+D)-crisi),(A-RF_MAX-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min(app3 - app2 - rf_crisi, app3 - RF_MAX - rf_crisi));

		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// Stores the break-even closing stock as the normal value.
		super.valoreNormale = RF_MAX;
	}

	
	/**
	 * Identical in computation to formulaMR01_740.
	 */
	protected void formulaMR05_740() throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);

		// (R.2+R.3+R.4+R.5)
		double app = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi)
				+ CalcoliUtili.getAcquisti(hashcampi)
				+ CalcoliUtili.getCostoProduzioneServizi(hashcampi);
		
		// (R.2+R.3)
		double app2 = CalcoliUtili.getEsistenzeNonUltra(hashcampi)
				+ CalcoliUtili.getEsistenzeUltraArt93(hashcampi);
		
		// (R.8+R.9)
		double app3 = CalcoliUtili.getRimanenzeNonUltra(hashcampi)
				+ CalcoliUtili.getRimanenzeUltraArt93(hashcampi);

		// 8)Esistenza;
		double RF_MAX = (2 * this.sogliaRiferimento * app - app2 * 365)
				/ (2 * this.sogliaRiferimento + 365);
		// Rounded to whole units before it feeds the excess-stock step and valoreNormale.
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		// 7)MAGG_MAG=Max(0,min((A-(C+D)-crisi),(A-RF_MAX-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min( app3 - app2 - this.rf_crisi, app3 - RF_MAX - this.rf_crisi));
		
		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// Stores the break-even closing stock as the normal value.
		super.valoreNormale = RF_MAX;

	}
	
	/**
	 * Takes the break-even stock from RF.getRF_MAX and the stock change from CalcoliQuadroF, then
	 * caps the excess at the smaller of that change and F01301 + F00702 above RF_MAX, each less
	 * rf_crisi and floored at 0.
	 */
	protected void formulaMR2013_01_740() throws Exception {

		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", hashcampi);

		// 8)Esistenza
		RF formuleRF = new RF(hashcampi);
		// Both the rounding and the use of the threshold follow the other formulaMR methods, so
		// RF_MAX again doubles as the normal value.
		double RF_MAX = formuleRF.getRF_MAX(this.sogliaRiferimento);
		RF_MAX = CalcoliUtili.roundSas8(RF_MAX, 0);
		
		CalcoliQuadroF calcoliF = new CalcoliQuadroF();
		
		// 6)DeltaRimanenze
		double deltaRimanenzeEsistenze = calcoliF.getDeltaRimanenzeEsistenza(hashcampi);
		
		// 5)RF_01301 + RF_00702
		double rimanenze = calcoliF.getF01301(hashcampi) + calcoliF.getF00702(hashcampi);
		
		// 7)MAGG_MAG=Max(0,min((6)-crisi),(5)-8()-crisi)));
		double MAGG_MAG = Math.max( 0, Math.min( deltaRimanenzeEsistenze - rf_crisi, rimanenze - RF_MAX - rf_crisi));

		// 6)RIC_TEO_NEW=Ricalcola con incremento regressione
		double RIC_TEO_NEW = ricalcolaConIncrementoRegressione("KNMACV", MAGG_MAG );

		// Magg.Ric.AA=RIC_TEO_NEW-(B3+B5)
		super.maggiorRicavo = CalcoliUtili.roundSas8(RIC_TEO_NEW - RIC_TEO, 0);
		
		// The normal value is the rounded RF_MAX from the RF class.
		super.valoreNormale = RF_MAX;
		
	}
}
