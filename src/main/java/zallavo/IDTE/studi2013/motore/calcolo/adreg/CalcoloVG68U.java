/*
 * Supplies one sector's inputs to the inherited Calcolo pipeline: a list of group descriptions, a
 * vector of values built by getAD, a vector of regression variables built by getRegressione, and
 * the factory methods that choose the discriminant, matrix, ventile and scorporo modules. Both
 * vector builders read numeric fields from the position Hashtable given to the constructor,
 * through inherited helpers such as getDoubleValue and sommaCampi. Each builder appends its
 * results in a fixed sequence, so every value is identified only by its index, and inserting or
 * moving one element shifts all later ones. getRegressione relies on the two private helpers at
 * the end of the class for the fuel amount and the secretarial correction.
 */
package zallavo.IDTE.studi2013.motore.calcolo.adreg;

import zallavo.IDTE.studi2013.libreria.io.SettaggiSviluppo;
import zallavo.IDTE.studi2013.libreria.io.SystemPath;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.TipologiaScorporo;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.calcolabilita.AggiCalcolabiliSpecificaTecnicaAggi2011;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.calcolabilita.IAggiCalcolabili;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.metodoscorporo.IMetodologiaScorporaValori;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.metodoscorporo.MetodologiaScorporaValoriNoApprox;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.salvataggio.ISalvaCampiAggi;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.salvataggio.SalvaCampiAggiSpecificaTecnicaAggi2010;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.scorporo.CoefficienteScorporoSpecificaTecnicaAggi2011;
import zallavo.IDTE.studi2013.motore.calcolo.aggi.scorporo.ICoefficienteScorporo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.caricamento.CaricatoreVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.caricamento.diretto.CaricatoreVentiliDirettoDoppio;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.NumeroAddetti;
import zallavo.IDTE.studi2013.v8e1moto.analdisc.CalcoloDiscriminante;
import zallavo.IDTE.studi2013.v8e1moto.analdisc.fisher.CalcoloDiscriminanteFunzioneFisher;
import zallavo.IDTE.studi2013.v8e1moto.matrici.caricamento.CaricatoreMatrici;
import zallavo.IDTE.studi2013.v8e1moto.matrici.caricamento.diretto.gls.CaricatoreMatriciRegrDirettoPerCluster;

import java.util.Hashtable;
import java.util.Vector;

/** GESTIONE TRASPORTO MERCI SU STRADA
 * 
 */

public class CalcoloVG68U extends Calcolo {


	/**
	 * Hands the position table to Calcolo unchanged; every later read, whether through
	 * getPosizione(), getDoubleValue or the inherited posizione field, comes from this table.
	 */
	public CalcoloVG68U(Hashtable posizione) throws 	Exception
	{
		super(posizione);
	}



	/**
	 * 
	 * Descrizione dei Gruppi Omogenei
	 * 
	 */
	public String[] getDescrizioniGruppiOmogenei()
	{
		// A new array of 28 descriptions is built on each call, so a caller that changes it
		// affects no later call; callers receive them in exactly this order.
		String[] res = {
				"Imprese che svolgono servizi di trasporto \"a carico completo\" avvalendosi di veicoli frigo",
				"Imprese che svolgono servizi di trasporto avvalendosi di flotte di veicoli frigo",
				"Imprese che svolgono servizi di trasporto con modalità \"raccolta e/o distribuzione\"",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" avvalendosi di veicoli ribaltabili",
				"Imprese che svolgono servizi di trasporto con modalità \"raccolta e/o distribuzione\" avvalendosi di veicoli frigo",
				"Imprese che svolgono servizi di trasporto con modalità \"raccolta e/o distribuzione\" avvalendosi di flotte di veicoli",
				"Imprese che operano per spedizionieri o altri vettori fornendo servizi di trasporto con modalità \"raccolta e/o distribuzione\"",
				"Imprese che svolgono servizi di trasporto avvalendosi di bisarche",
				"Imprese che svolgono servizi di trasloco",
				"Imprese specializzate nei trasporti eccezionali",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" avvalendosi di flotte di veicoli ribaltabili",
				"Trazionisti",
				"Trazionisti che operano per spedizionieri o altri vettori",
				"Imprese che svolgono servizi di trasporto avvalendosi di betoniere",
				"Imprese che svolgono servizi di trasporto con modalità \"raccolta e/o distribuzione\" avvalendosi di cisterne",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" avvalendosi di flotte di veicoli",
				"Imprese che operano per spedizionieri o altri vettori avvalendosi di veicoli frigo",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" avvalendosi di cisterne",
				"Imprese che svolgono prevalentemente servizi di trasporto \"a carico completo\" avvalendosi di flotte di cisterne",
				"Imprese di trasporto che svolgono una gamma di servizi diversificata",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" per spedizionieri o altri vettori avvalendosi di cisterne",
				"Imprese di trasporto con elevato ricorso alla subvezione",
				"Imprese che svolgono servizi di trasporto \"a carico completo\"",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" per spedizionieri o altri vettori avvalendosi di veicoli ribaltabili",
				"Imprese di trasporto di rifiuti",
				"Imprese che svolgono servizi di trasporto \"a carico completo\" per spedizionieri o altri vettori",
				"Imprese specializzate nel trasporto combinato",
				"Imprese specializzate nel trasporto combinato, che operano per spedizionieri o altri vettori"} ;

		return res ;
	}


	

	/**
	 * 
	 * Calcolo dei possibili valori di Addetti
	 * 
	 */
	public Vector<Double> getAD() throws		Exception
	{
		

		// Filled with 23 values in a fixed order: one cost ratio, nine D and Z fields, five
		// share/count pairs, then TOT_VEICOLI, ADD_N and the summed local units for B00401.
		Vector<Double> r= new	Vector<Double>();
		
		

		// numero addetti

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi()) ;

		double ADD_N 			= 0 ;
		
		if (isCodFisc()) ADD_N = numeroAddetti.calcola(numeroAddetti.FORMULA_121,getPosizione());
		else ADD_N = numeroAddetti.calcola(numeroAddetti.FORMULA_122,getPosizione());

		// Floors the count at getPonderazioneMesi(). For example, a formula result of 0.3 with a
		// weighting of 0.5 yields 0.5, so ADD_N never falls below the weighting.
		ADD_N = max(ADD_N,getPonderazioneMesi());
		

		

		

		// distinta base

		double subCond=(		CalcoliUtili.getCvProdCondDeltaArt93SenzaMaggMag(getPosizione())

				+CalcoliUtili.getCeSpsDipEuroAbbattimento(getPosizione() )
				+CalcoliUtili.getCeServiziEuroMax(getPosizione()) + 
				CalcoliUtili.getAltriCostiServizi(getPosizione()));


		// TOT_VEICOLI also includes E02101, which none of the five category sums below contains;
		// each category is summed over its own eight fields.
		double TOT_VEICOLI = sommaCampi("E00101", "E00102", "E00103", "E00104", "E01101","E01102", "E01103", "E01104", "E02101") ;
		double RIBALTABILI = sommaCampi("E00801", "E00802", "E00803", "E00804", "E01801","E01802", "E01803", "E01804") ;
		double FRIGO = sommaCampi("E00501", "E00502", "E00503", "E00504", "E01501","E01502", "E01503", "E01504") ;
		double CISTERNE  = sommaCampi("E00601", "E00602", "E00603", "E00604", "E01601","E01602", "E01603", "E01604") ;
		double BETONIERE   = sommaCampi("E01001", "E01002", "E01003", "E01004", "E02001","E02002", "E02003", "E02004") ;
		double BISARCHE   = sommaCampi("E00901", "E00902", "E00903", "E00904", "E01901","E01902", "E01903", "E01904") ;

		

		// Guarded ratio expressed as a percentage: D05101 = 20000 with subCond = 80000 gives 25.0.
		// A zero or negative subCond yields 0.0 instead of a division by zero or a negative share.
		if(subCond>0)
			r.addElement(new Double(getDoubleValue("D05101")/subCond*100.0));
		else
			r.addElement(new Double(0.0));
		
		r.addElement(getDoubleValue("D03801"));
		r.addElement(getDoubleValue("D02401"));
		r.addElement(getDoubleValue("Z00801")+getDoubleValue("Z00901"));
		r.addElement(getDoubleValue("D02201"));
		r.addElement(getDoubleValue("D02301"));
		r.addElement(getDoubleValue("D02001"));
		r.addElement(getDoubleValue("D02101"));
		r.addElement(getDoubleValue("D01201"));
		r.addElement(getDoubleValue("D01301"));

		// Each vehicle category adds two entries, first its share of TOT_VEICOLI and then its raw
		// count; 3 ribaltabili out of 12 vehicles gives 0.25 then 3.0. When TOT_VEICOLI is zero
		// the share is 0.0 instead of NaN.
		if (TOT_VEICOLI    > 0.0)  r.addElement( RIBALTABILI/TOT_VEICOLI) ;	else r.addElement(0.0);		
		r.addElement(RIBALTABILI);				

		if(TOT_VEICOLI > 0.0)           r.addElement( FRIGO / TOT_VEICOLI) ;	else r.addElement(0.0);
		r.addElement(FRIGO);

		if (TOT_VEICOLI    > 0.0)  r.addElement(CISTERNE/TOT_VEICOLI) ;		else r.addElement(0.0);
		r.addElement(CISTERNE);
		
		if(TOT_VEICOLI > 0.0)           r.addElement( BETONIERE   / TOT_VEICOLI) ;	else r.addElement(0.0);
		r.addElement(BETONIERE);

		if   (TOT_VEICOLI > 0.0)          r.addElement(BISARCHE    / TOT_VEICOLI ) ; else r.addElement(0.0);			

		r.addElement((BISARCHE));

		
		r.addElement(TOT_VEICOLI);			

		r.addElement(ADD_N);
		r.addElement(getSommaUnitaLocali("B00401"));
		
		return r;
	}

	/**
	 * 
	 * Calcolo delle possibili variabili di regressione 
	 * 
	 */
	public Vector<Double> getRegressione() throws Exception
	{
		Vector<Double> r= new	Vector<Double>();			


		//
		//	FREQUENZE CLUSTER TERRITORIALE
		//

		double TERPOND[] = getClustersTerritoriali(SystemPath.FILE_TRASPRO, "B00101_NEW", new String[]{"B00101_NEW"}, true, true) ;
		impostaTerrPonderata(TERPOND) ;

		// Only the second and fourth territorial frequencies are kept; their sum divided by tot_ul
		// weights the last two vehicle values of the vector.
		double fr_clpr2 = TERPOND[1] ;
		double fr_clpr4 = TERPOND[3] ;

		// At least 1.0, so the later division by tot_ul cannot divide by zero even when no local
		// units are filled in.
		double tot_ul = max(1.0, getUnitaLocaliCompilate(new String[]{"B00101_NEW"})) ;
		

		// DELTAFATTURATI

		double df2ret  = CalcoliUtili.roundSas8(getDifferenziale(SystemPath.FILE_DIFFERENZIALI_SGCOMP8,"CodiceCatastale"), 4) ;

		NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(getPonderazioneMesi()) ;

		double d46 = getDoubleValue("D04601") ;
		double costoMaggCarb = 0 ;
		double f15 = CalcoliUtili.getCostoProduzioneServizi(getPosizione()) ;

		// Only when the recalculation code is exactly "CostoBenzNE" is KNCARB added to the D04601
		// amount and f15 raised to at least that sum. For example, D04601 = 10000, KNCARB = 500
		// and f15 = 8000 give d46 = 10500 and f15 = 10500. The null check keeps equals from being
		// called on a missing key.
		if (posizione.get("CODICE_INDICE_RICALCOLA_INCREMENTO_REG") != null && posizione.get("CODICE_INDICE_RICALCOLA_INCREMENTO_REG").equals("CostoBenzNE"))
		{
			costoMaggCarb = getDoubleValue("KNCARB") ;
			d46 = getDoubleValue("D04601") + costoMaggCarb ;

			f15			= max(d46, f15) ;
		}
		
		double CVPROD_EURO  = CalcoliUtili.getCvDeltaArt93SenzaMagMag(getPosizione()) + f15 ;

		double CV_PROD_POS_EURO = max(CVPROD_EURO,0);
		// Only the FORMULA_92 part is floored at zero; the FORMULA_95 part is added exactly as
		// returned.
		double SOCI_REG_N    = max(0,numeroAddetti.calcola(numeroAddetti.FORMULA_92,getPosizione()))+
							 numeroAddetti.calcola(numeroAddetti.FORMULA_95,getPosizione());
		
		double correttivoSegreteria=correttivoFamiliareSegreteria();

		double colReg	= numeroAddetti.calcola(numeroAddetti.FORMULA_70,getPosizione()) ;
		// The secretarial correction is subtracted from the collaborator count, and the result is
		// floored at zero, so COL_REG_N never reduces SOCI_COL_N below SOCI_REG_N.
		double COL_REG_N   = max(colReg - correttivoSegreteria,0);

		// Uses d46 after any KNCARB increment, so the fuel amount follows the CostoBenzNE branch
		// above.
		double CARB_IMPOSTA     = calcolaCARB_IMPOSTA(d46);
		
		double denominatoreCARB_IMPOSTA = 1.0;
		
		
		// The fuel divisor changes from 1.0 to 1.5859 only when the "vc" development setting is
		// on, the position has FLAG_MARCATORE_1 and CORRETTIVO_CARBUR_SN is positive. Every fuel
		// term that follows divides CARB_IMPOSTA by it, so 15859 becomes 10000.
		if (SettaggiSviluppo.getEsito("vc") && posizione.containsKey("FLAG_MARCATORE_1"))
		{
			double correttivoCarburante = getDoubleValue("CORRETTIVO_CARBUR_SN") ;
			
			if (correttivoCarburante > 0.0)
			{
				denominatoreCARB_IMPOSTA = 1.5859 ;
			}
		}

		// The divided fuel amount is taken out of CVPROD_EURO, and the result is floored at zero
		// before it enters TOT_COSTI.
		double CV_PROD_POS_EURO_PER_TOT_COSTI = max(CVPROD_EURO - CARB_IMPOSTA / denominatoreCARB_IMPOSTA, 0) ;
		double SOCI_COL_N   =  max(SOCI_REG_N + COL_REG_N,0);
		
		

		// D04501 is subtracted from the other service costs first, and only that difference is
		// floored at zero. A large D04501 therefore cannot reduce the leasing and gift parts.
		double ALTS_CAN_OMAG_LIB_DECAR_EURO =  CalcoliUtili.getCostoGodBeniTerLocazione(getPosizione()) +CalcoliUtili.getOneriGiornaliOmaggio(getPosizione()) +
		max(	CalcoliUtili.getAltriCostiServizi(getPosizione())  -  getDoubleValue("D04501")	, 0)	;

		double TOTSER_CAN_OMAG_LIB_DECAR_EURO = CalcoliUtili.getCeServiziEuroMax(getPosizione()) + ALTS_CAN_OMAG_LIB_DECAR_EURO ;

		double AL_COSTI_SPS_DECAR_EURO = TOTSER_CAN_OMAG_LIB_DECAR_EURO + CalcoliUtili.getCeSpsDipEuroAbbattimento(getPosizione());

		// Vehicle count minus E02201 and E02301, floored at one vehicle and then weighted. For
		// example, 5 minus 1 with a weighting of 0.5 gives 2.0, and an empty or negative count
		// still gives 0.5. The value is therefore positive whenever getPonderazioneMesi() is.
		double TOT_VEICOLI_REG    = max((sommaCampi("E00101", "E00102", "E00103", "E00104", "E01101", "E01102","E02101") - sommaCampi("E02201", "E02301")),1) * getPonderazioneMesi() ;

		// Unlike AL_COSTI_SPS_DECAR_EURO, this total floors the getCeSpsDipEuroAbbattimento term
		// at zero and uses the fuel-reduced production cost; it is capped at 40000 when appended.
		double TOT_COSTI = ALTS_CAN_OMAG_LIB_DECAR_EURO
		+ max(CalcoliUtili.getCeSpsDipEuroAbbattimento(posizione),0) + CalcoliUtili.getCeServiziEuroMax(posizione)
		+ CV_PROD_POS_EURO_PER_TOT_COSTI ;

		// Ripartizione territoriale per la ricostruzione di carburante e imposta

		double TERR_NORD   = getDoubleValue("Z00401") + getDoubleValue("Z00701") ;
		double TERR_CENTRO = getDoubleValue("Z00501") ;
		double TERR_SUD    = getDoubleValue("Z00601") ;

		// The region of CodiceCatastale decides where the Z00101, Z00201 and Z00301 amounts go.
		// The eight regions in the outer test add them to TERR_NORD, the four in the next test to
		// TERR_CENTRO, and the eight in the last test to TERR_SUD. A region matching none of the
		// twenty names leaves all three areas at their defaults, without those amounts.
		if (!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("piemonte"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("valle d'aosta"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("lombardia"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("trentino alto adige"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("veneto"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("friuli venezia giulia"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("liguria"))&&
				!(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("emilia romagna"))) {
			if (  (getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("toscana")) ||
					(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("umbria")) ||
					(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("marche")) ||
					(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("lazio"))   )
			{
				TERR_CENTRO = sommaCampi("Z00501","Z00101","Z00201","Z00301");
			} else {
				if ((getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("abruzzo")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("molise")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("calabria")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("puglia")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("basilicata")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("campania"))||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("sicilia")) ||
						(getRegione(getStringValue("CodiceCatastale")).equalsIgnoreCase("sardegna"))   )
				{
					TERR_SUD = sommaCampi("Z00601","Z00101","Z00201","Z00301");
				}	 	 
			}}

		else {TERR_NORD = sommaCampi("Z00401", "Z00701","Z00101","Z00201","Z00301");}

		double DIP_N   = (getDoubleValue("A00101")+getDoubleValue("A00201")+getDoubleValue("A00301")+getDoubleValue("A00401"))/312.0 ;

		double ADD_INDI=0;

		// When isCodFisc() is true, the count is three fields over 100 plus 1. Otherwise it is
		// four fields over 100 with nothing added, so A00702 counts only in the first case.
		if (isCodFisc())
			ADD_INDI = (getDoubleValue("A00702") + getDoubleValue("A00802")+getDoubleValue("A00902"))/100.0 +1 ;
		else
			ADD_INDI = (getDoubleValue("A00802") + getDoubleValue("A00902")+getDoubleValue("A01002")+getDoubleValue("A01102"))/100.0;

		
		double TOT_ADD = ADD_INDI + DIP_N ;
		
		// Share of DIP_N in TOT_ADD, or 0 when TOT_ADD is zero; DIP_N = 3 and ADD_INDI = 1 give
		// 0.75. This share splits TOT_VEICOLI_REG at the end of the vector.
		double DIP_RAPP = TOT_ADD > 0 ? DIP_N / TOT_ADD : 0;





		// distinta base


		r.addElement(getDoubleValue("D00301")   *TOT_VEICOLI_REG/100.0);   
		// The regression vector holds 33 values in fixed order; this is the second, after the
		// D00301 share of TOT_VEICOLI_REG.
		r.addElement(ALTS_CAN_OMAG_LIB_DECAR_EURO);  

		r.addElement(AL_COSTI_SPS_DECAR_EURO);  

		// Nine territorial fuel terms follow, three per area. Each multiplies an area amount by a
		// sum of D fields, divides twice by 100 and applies the divided fuel; TERR_CENTRO = 50, a
		// D sum of 40 and fuel of 10000 give 50 × 40 / 100 / 100 × 10000 = 2000. For the centre,
		// the D03901, D04301 and D04401 group comes first, then that group plus D04101 and D04201,
		// then that pair alone.
		r.addElement(new Double(TERR_CENTRO                         * (getDoubleValue("D03901") + getDoubleValue("D04301") + getDoubleValue("D04401")) / 100.0 / 100.0 *	(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double(((TERR_CENTRO                         *(getDoubleValue("D03901") + getDoubleValue("D04301") + getDoubleValue("D04401")) / 100.0 ) +       (TERR_CENTRO                         * (getDoubleValue("D04101") + getDoubleValue("D04201")) / 100.0 )) / 100.0 *	(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double(TERR_CENTRO                         * (getDoubleValue("D04101") + getDoubleValue("D04201")) / 100.0 / 100.0 *	(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		// The north uses D04001 alone, then D04001 together with D04101 and D04201, then that pair
		// alone.
		r.addElement(new Double(TERR_NORD                    * getDoubleValue("D04001") / 100.0 / 100.0 *  (CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double((TERR_NORD                    * getDoubleValue("D04001") / 100.0 + TERR_NORD                    * (getDoubleValue("D04101") + getDoubleValue("D04201")) / 100.0 ) / 100.0 *  (CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double(TERR_NORD                    * (getDoubleValue("D04101") + getDoubleValue("D04201")) / 100.0 / 100.0 *  (CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		// The south uses D04001 first, then the D03901, D04301 and D04401 group, then both
		// together, so its order differs from the other two areas.
		r.addElement(new Double(TERR_SUD                     * getDoubleValue("D04001") / 100.0 / 100.0  *(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double(TERR_SUD                     * (getDoubleValue("D03901") + getDoubleValue("D04301") + getDoubleValue("D04401")) / 100.0 / 100.0 * (CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));

		r.addElement(new Double(((TERR_SUD                     * (getDoubleValue("D03901") + getDoubleValue("D04301") + getDoubleValue("D04401")) / 100.0 ) + (TERR_SUD                     * getDoubleValue("D04001") / 100.0 )) / 100.0 * (CARB_IMPOSTA/ denominatoreCARB_IMPOSTA)));



		// Fuel per vehicle is capped at 15000, 20000, 30000 and 40000 in turn and then scaled
		// back, which equals min(fuel, cap × vehicles). For example, fuel of 60000 over 2 vehicles
		// is 30000 each, giving 30000 at the 15000 cap and 60000 at the 40000 cap. The else branch
		// runs only when TOT_VEICOLI_REG is not positive.
		if (TOT_VEICOLI_REG > 0 	)r.addElement(new Double(min(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA /TOT_VEICOLI_REG,15000)*TOT_VEICOLI_REG)) ;
		else r.addElement(new Double(0));

		if (TOT_VEICOLI_REG > 0 	)r.addElement(new Double(min(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA /TOT_VEICOLI_REG,20000)*TOT_VEICOLI_REG)) ;
		else r.addElement(new Double(0));


		if (TOT_VEICOLI_REG > 0 	)r.addElement(new Double(min(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA /TOT_VEICOLI_REG,30000)*TOT_VEICOLI_REG)) ;
		else r.addElement(new Double(0));	

		if (TOT_VEICOLI_REG > 0 	)r.addElement(new Double(min(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA /TOT_VEICOLI_REG,40000)*TOT_VEICOLI_REG)) ;
		else r.addElement(new Double(0));


		r.addElement(CalcoliUtili.getCeServiziEuroMax(posizione));        
		r.addElement(CalcoliUtili.getCeSpsDipEuroAbbattimento(posizione));     


		// Scaled by TOT_VEICOLI_REG / 100 like the first element, so these values grow with the
		// weighted vehicle count.
		r.addElement(getDoubleValue("D01001")  * TOT_VEICOLI_REG/100.0);       
		r.addElement(getDoubleValue("D00501")  * TOT_VEICOLI_REG/100.0);       

		// Production cost less the d46 fuel amount, floored at zero; d46 includes KNCARB in the
		// CostoBenzNE case.
		r.addElement( max(CV_PROD_POS_EURO-d46,0));                 

		r.addElement(getDoubleValue("D00401")  * TOT_VEICOLI_REG/100.0);            		 
		r.addElement(getDoubleValue("D00801")  * TOT_VEICOLI_REG/100.0);        		
		r.addElement(getDoubleValue("D01101")  * TOT_VEICOLI_REG/100.0);     		


		r.addElement(CARB_IMPOSTA/ denominatoreCARB_IMPOSTA);			       		      

		// Weighted by getPonderazioneMesi() but, unlike TOT_VEICOLI_REG, not floored at one.
		r.addElement((getDoubleValue("E01103") + getDoubleValue("E01104") )* getPonderazioneMesi());				



		// Combined partner and collaborator count times the rounded differential df2ret; a zero
		// differential zeroes this entry.
		r.addElement(SOCI_COL_N*df2ret);                                         		

		r.addElement(TOTSER_CAN_OMAG_LIB_DECAR_EURO); 
		// Capped at 40000, so every larger total enters as exactly 40000.
		r.addElement(min(TOT_COSTI, 40000)); 
				

		// Vehicles are split by DIP_RAPP into two parts that sum to TOT_VEICOLI_REG, and each part
		// is followed by its territorially weighted value. For example, 4 vehicles with DIP_RAPP
		// 0.75 give 3 and 1; with fr_clpr2 + fr_clpr4 = 1.0 and tot_ul = 2, the weighted values
		// are 1.5 and 0.5.
		double TOT_VEICOLIDIP = TOT_VEICOLI_REG * DIP_RAPP ;
		r.addElement(TOT_VEICOLIDIP);
		r.addElement(TOT_VEICOLIDIP * (fr_clpr2 + fr_clpr4) / tot_ul) ;


		double TOT_VEICOLINODIP = TOT_VEICOLI_REG * (1-DIP_RAPP) ;
		r.addElement(TOT_VEICOLINODIP);
		r.addElement(TOT_VEICOLINODIP * (fr_clpr2 + fr_clpr4) / tot_ul) ;
		
		
		return r;
	}
			

	/**
	 * 
	 * Definizione del modulo di Calcolo Statistico
	 * 
	 */
	public CalcoloDiscriminante getModuloCalcoloDiscriminante()
	{
		// Each module factory below returns a new instance on every call; the ones built with this
		// are tied to this position.
		return new CalcoloDiscriminanteFunzioneFisher(this);
	}
	
	/**
	 * 
	 * Definizione del modulo di Creazione e Caricamento Matrici del processo di Regressione.
	 * 
	 */
	public CaricatoreMatrici getModuloCaricatoreMatriciRegressione()
	{
		return new CaricatoreMatriciRegrDirettoPerCluster(this) ;
	}
	
	/**
	 * 
	 * Definizione del modulo di Creazione e Caricamento del vettore dei Ventili.
	 * 
	 */
	public CaricatoreVentili getModuloCaricatoreVentili()
	{
		return new CaricatoreVentiliDirettoDoppio(this) ;
	}
	
	// - Scorporo ----------------------------------------------------	
	/**
	 * Definisce la tipologia di scorporo
	 */
	protected TipologiaScorporo getTipologiaScorporo() 
	{
		return TipologiaScorporo.SCORPORO_SOLO_REGRESSIONE ;
	}
	
	/**
	 * 
	 * Definizione del modulo di Calcolati AGGI
	 * 
	 */
	protected IAggiCalcolabili getModuloAggiCalcolabili()
	{
		return new AggiCalcolabiliSpecificaTecnicaAggi2011() ;
	}

	/**
	 * 
	 * Definizione del modulo di Calcolo Coefficiente di Scorporo per le AGGI
	 * 
	 */
	protected ICoefficienteScorporo getModuloCalcoloCoefficienteScorporo()
	{
		return new CoefficienteScorporoSpecificaTecnicaAggi2011(this) ;
	}	
	

	/**
	 * 
	 * Definizione del modulo salvataggio Campi AGGI
	 * 
	 */
	protected ISalvaCampiAggi getModuloSalvaCampiAggi()
	{
		return new SalvaCampiAggiSpecificaTecnicaAggi2010() ;
	}
	
	
	/**
	 * 
	 * Definisce il metodo di scorporo dei valori di regressione
	 * 
	 */
	protected IMetodologiaScorporaValori getModuloMetodologiaScorporaValori()
	{
		return new MetodologiaScorporaValoriNoApprox() ;
	}
	
	/**
	 * 
	 * Ritorna l'elenco dei progressivi su cui effettuare lo scorporo
	 * 
	 */
	protected int[] getElencoProgressiviVariabiliRegressioneDaScorporare()
	{
		// Returns null, not an empty array.
		return null ;
	}


	// ricostruzione di carburante e imposte (attivita' trasporto di carico) per il mdulo regressivo
	private double calcolaCARB_IMPOSTA(double d46) throws Exception {

		double QX_CREDITO_IMPOSTA_PETR_EURO = getDoubleValue("QX_CREDITO_IMPOSTA_PETR_EURO");

		double QCD_CST_CARBURANTE_EURO = d46;

		// Fuel cost less QX_CREDITO_IMPOSTA_PETR_EURO, floored at zero. For example, 12000 and
		// 3000 give 9000, while a credit larger than the cost gives 0 instead of a negative
		// amount.
		double CARB_IMPOSTA = max(QCD_CST_CARBURANTE_EURO - QX_CREDITO_IMPOSTA_PETR_EURO,0);


		return CARB_IMPOSTA;
	}

	// ritorna il correttivo per collaboratori e familiari addetti alla segreteria
	private double correttivoFamiliareSegreteria() throws Exception {

		double correttivoColFamSegret = getDoubleValue("QX_COLFAM_SEGRET_SN");

		double PER_COL = 0;
		double PER_FAM = 0;

		double baseCollaboratori = getDoubleValue("A00701");
		double valoreCollaboratori = getDoubleValue("A00702");
		double baseFamiliari = getDoubleValue("A00801");
		double valoreFamiliari = getDoubleValue("A00802");
		// Each ratio is computed only when its base is positive and stays 0 otherwise; A00701 =
		// 200 with A00702 = 50 gives 0.25.
		if (baseCollaboratori > 0)
			PER_COL = valoreCollaboratori / baseCollaboratori;
		if (baseFamiliari > 0)
			PER_FAM = valoreFamiliari / baseFamiliari;

		// The larger of the two ratios is multiplied by the QX_COLFAM_SEGRET_SN value and divided
		// by 100. For example, ratios of 0.25 and 1.0 with a value of 1 give 0.01, and a zero
		// value yields no correction.
		double correttivo = correttivoColFamSegret * max(PER_COL, PER_FAM) / 100;

		return correttivo;
	}	

}
