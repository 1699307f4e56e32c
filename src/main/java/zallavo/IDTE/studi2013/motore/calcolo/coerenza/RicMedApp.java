/*
 * Computes index KC043, revenue per device without cash winnings: revenue scaled by percentages
 * from section D, divided by the device count summed over E00201 to E01101, and combined with the
 * month weighting. The five variants differ in which revenue and percentage fields they read and
 * in whether pond divides or multiplies. The constructor runs the variant named by formulaCO. Each
 * variant fills valoreCalcolato and the segno, coerente and calcolabile flags, and treats a zero
 * device count as not computable.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;

/**KC043 - Ricavo medio per apparecchio senza vincita in denaro
 * */
public class RicMedApp extends Indice {
	
	public static final String CODICE_INDICE = "KC043";
	
	public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per apparecchio senza vincita in denaro";
	
	
	public RicMedApp(Calcolo calcolo, String formulaCO, String descrizione,Ventilatore ventilatore) throws Exception {
		super(calcolo,descrizione,ventilatore);
		// invoca per riflessione il metodo della formula indicata
		Class classe = Class.forName(this.getClass().toString().substring(6));
		// formulaCO must match one of the declared no-argument names exactly, for example
		// formula2013_1_740.
		Method metodo=classe.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
		
	}
	
	/**
	 * Divides revenue, scaled by the sum of the D01101 to D02001 percentages, by the device count
	 * times pond.
	 */
	private void formula1_740() throws Exception {
		try {
			double e2 = getDoubleValue("E00201");
			double e3 = getDoubleValue("E00301");
			double e4 = getDoubleValue("E00401");
			double e5 = getDoubleValue("E00501");
			double e6 = getDoubleValue("E00601");
			double e7 = getDoubleValue("E00701");
			double e8 = getDoubleValue("E00801");
			double e9 = getDoubleValue("E00901");
			double e10 = getDoubleValue("E01001");
			double e11 = getDoubleValue("E01101");
			double pond = calcolo.getPonderazioneMesi();
			// pond is part of the divisor, so a zero month weighting counts as a zero denominator
			// just like a zero device count.
			double sommaDen = (e2 + e3 + e4 + e5 + e6 + e7 + e8 + e9 + e10 + e11) * pond;
			// The zero test is explicit, so a zero divisor goes to the catch before any division
			// takes place.
			if (sommaDen == 0) throw new ArithmeticException();
			// ricarico percentuale (somma quadro D) 
			double ricaviVincita = 
				(getDoubleValue("D01101") 
				+ getDoubleValue("D01201") 
				+ getDoubleValue("D01301") 
				+ getDoubleValue("D01401") 
				+ getDoubleValue("D01501") 
				+ getDoubleValue("D01601") 
				+ getDoubleValue("D01701") 
				+ getDoubleValue("D01801") 
				+ getDoubleValue("D01901") 
				+ getDoubleValue("D02001"))/100;
			
			double ric = (CalcoliUtili.getRicavi(calcolo.getPosizione()));
			// Example: revenue 100000, percentages summing to 30 (a factor of 0.30), 10 devices
			// and pond 1 give 100000 * 0.30 / 10 = 3000.
			valoreCalcolato = ric * ricaviVincita / sommaDen;
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	
	/**
	 * Same flow as formula1_740, but only D01301, D01901 and D01901_NEW supply percentages, and
	 * revenue is Ricavi2007 plus aggi revenue net of aggi costs.
	 */
	private void formula2_740() throws Exception {
		try {
		double e2 = getDoubleValue("E00201");
		double e3 = getDoubleValue("E00301");
		double e4 = getDoubleValue("E00401");
		double e5 = getDoubleValue("E00501");
		double e6 = getDoubleValue("E00601");
		double e7 = getDoubleValue("E00701");
		double e8 = getDoubleValue("E00801");
		double e9 = getDoubleValue("E00901");
		double e10 = getDoubleValue("E01001");
		double e11 = getDoubleValue("E01101");
		double pond = calcolo.getPonderazioneMesi();
		double sommaDen = (e2 + e3 + e4 + e5 + e6 + e7 + e8 + e9 + e10 + e11) * pond;
		if (sommaDen == 0) throw new ArithmeticException();
			
	
	double ricaviVincita = 
		(getDoubleValue("D01301") 
				+ getDoubleValue("D01901") 
				+ getDoubleValue("D01901_NEW"))/100;
	
	
	double ric 	= 
		(CalcoliUtili.getRicavi2007(calcolo.getPosizione()) 
		 + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) 
		 - CalcoliUtili.getCvAggi(calcolo.getPosizione()));
		
		// Example: ric 80000, percentages 25 + 0 + 0 (a factor of 0.25) and a denominator of 8
		// give 2500.
		valoreCalcolato = ric * ricaviVincita / sommaDen;
		if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
		if (valoreCalcolato < 0) segno = 1;
		if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
	} catch (ArithmeticException ae) {
		valoreCalcolato = 0.0;
		calcolabile = 1;
		coerente = 1;
	} 
	
		
		
	}
	
	/**
	 * pond is read before the try so the finally block can still see it after any path through the
	 * method.
	 */
	private void formula2013_1_740() throws Exception {
		double pond = calcolo.getPonderazioneMesi();
		try {
			double e2 = getDoubleValue("E00201");
			double e3 = getDoubleValue("E00301");
			double e4 = getDoubleValue("E00401");
			double e5 = getDoubleValue("E00501");
			double e6 = getDoubleValue("E00601");
			double e7 = getDoubleValue("E00701");
			double e8 = getDoubleValue("E00801");
			double e9 = getDoubleValue("E00901");
			double e10 = getDoubleValue("E01001");
			double e11 = getDoubleValue("E01101");
			// Unlike the 740 variants, pond is left out of the divisor and multiplies the result
			// instead.
			double sommaDen = (e2 + e3 + e4 + e5 + e6 + e7 + e8 + e9 + e10 + e11);
			if (sommaDen == 0) throw new ArithmeticException();
			
			
			// max(...) is a method call, distinct from the max field used in the range check
			// below.
			double ricaviVincita = 
				getDoubleValue("F00101") + max(getDoubleValue("F00201")-getDoubleValue("F00202"),0);
			
			double ricaviAggi = 
				getDoubleValue("F00801") - max(getDoubleValue("F00901") - getDoubleValue("F01001")+getDoubleValue("F01101")-getDoubleValue("F03701"),0);
			
			// Example: ricaviVincita 40000 and ricaviAggi 10000 with percentages 10 + 5 + 5 give
			// 50000 * 0.20 = 10000.
			double ric = 
				 (ricaviVincita + ricaviAggi) * ((getDoubleValue("D01101") + getDoubleValue("D01201")  + getDoubleValue("D01301")) / 100);
			
			// Continuing the example, 10 devices and pond 0.5 give 10000 / 10 * 0.5 = 500.
			valoreCalcolato = ric  / sommaDen * pond;
			if (Double.isNaN(valoreCalcolato)) throw new ArithmeticException();
			// An infinite result does not reach the catch: coerente is set from ric and E00101,
			// and the value stays infinite for the sign and range checks that follow.
			if (Double.isInfinite(valoreCalcolato)) {
				if (ric > 0 || getDoubleValue("E00101") >0) {
					coerente = 0;
				}
				else coerente = 1;
			}
			
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		} finally {
			// Runs after both the normal path and the catch, so pond 0 always leaves coerente 0.
			// For example, pond 0 turns the value into 0, which might be below min, and the flag
			// is still cleared here.
			if (pond==0) coerente = 0;
		}

	}
	
	/**
	 * Same flow as formula2013_1_740, but both amounts come from a RICAVI object built for the
	 * position, and the device count comes from sommaCampi.
	 */
	private void formula2013_2_740() throws Exception {
		double pond = calcolo.getPonderazioneMesi();
		try {
			RICAVI ricavi = new RICAVI(calcolo.getPosizione());
			
			// Sums the same ten E fields that the other variants add by hand.
			double numApparecchiSenzaVincitaDenaro = 
				calcolo.sommaCampi("E00201","E00301","E00401","E00501","E00601","E00701","E00801","E00901","E01001","E01101");
			
			if (numApparecchiSenzaVincitaDenaro == 0) throw new ArithmeticException();
			
			double ricaviVincita = ricavi.getRICAVI();
			
			double ricaviAggi = ricavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
			
			double ric = 
				 (ricaviVincita + ricaviAggi) 
				 * 
					((getDoubleValue("D01101") 
							+ getDoubleValue("D01201")  
							+ getDoubleValue("D01301")) 
							/ 100);
			
			// Example: ric 6000, 12 devices and pond 1 give 500.
			valoreCalcolato = ric  / numApparecchiSenzaVincitaDenaro * pond;
			if (Double.isNaN(valoreCalcolato)) throw new ArithmeticException();
			if (Double.isInfinite(valoreCalcolato)) {
				if (ric > 0 || getDoubleValue("E00101") >0) {
					coerente = 0;
				}
				else coerente = 1;
			}
			
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		} finally {
			// pond 0 overrides whatever coerente the try or catch left, as in formula2013_1_740.
			if (pond==0) coerente = 0;
		}

	}
	

	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

}
