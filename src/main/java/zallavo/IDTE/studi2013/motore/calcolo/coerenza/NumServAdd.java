/*
 * Computes index KC021 by dividing the sum of three service values by a worker count. The formula
 * method is chosen by name through reflection at construction. The formula1 variants add D02901,
 * D03001 and D03101, and the formula2 variants add D02601, D02701 and D02801. Each variant takes
 * its divisor from a different NumeroAddetti formula. Unlike KC020, the numerator is not scaled by
 * the month weighting.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.NumeroAddetti;

import java.lang.reflect.Method;

public class NumServAdd extends Indice {
	public final static String CODICE_INDICE = "KC021";
	public final static String DESCRIZIONE_DEFAULT = "Numero di servizi per addetto";
	
	public NumServAdd(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);
		
		// Resolves the class name the same way as NumPostAdd, by cutting the "class " prefix from
		// Class.toString(). An unknown formulaCO makes construction fail.
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}
	
	@SuppressWarnings("unused")
	private void formula1_740() throws Exception {
		try {
			double num_serv = getDoubleValue("D02901")
					+ getDoubleValue("D03001") + getDoubleValue("D03101");
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo
					.getPonderazioneMesi());
			this.valoreCalcolato = num_serv
					/ numeroAddetti.calcola(numeroAddetti.FORMULA_3,
							calcolo.getPosizione(),
							calcolo.getPonderazioneMesi());
			// Zero workers give Infinity or NaN rather than an exception, so this check throws one
			// to reach the catch. It comes before the range test because a NaN fails every
			// comparison.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			} else if (this.valoreCalcolato < 0)
				segno = 1;
			
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			// A failure leaves a zero value that is marked not computable and not coherent.
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void formula1_750() throws Exception {
		try {
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo
					.getPonderazioneMesi());
			double num_serv = getDoubleValue("D02901")
					+ getDoubleValue("D03001") + getDoubleValue("D03101");
			this.valoreCalcolato = num_serv
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_8,
									calcolo.getPosizione(),
									calcolo.getPonderazioneMesi());
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			} else if (this.valoreCalcolato < 0)
				segno = 1;
			
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void formula2_740() throws Exception {
		try {
			double num_serv = getDoubleValue("D02601")
					+ getDoubleValue("D02701") + getDoubleValue("D02801");
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo
					.getPonderazioneMesi());
			this.valoreCalcolato = num_serv
					/ numeroAddetti.calcola(numeroAddetti.FORMULA_93,
							calcolo.getPosizione(),
							calcolo.getPonderazioneMesi());
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			} else if (this.valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			// calcolabile is always 1 after a failure. coerente is 0 only when the month weighting
			// is exactly 0, and 1 otherwise.
			valoreCalcolato = 0;
			calcolabile = 1;
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else
				coerente = 1;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void formula2_750() throws Exception {
		try {
			double num_serv = getDoubleValue("D02601")
					+ getDoubleValue("D02701") + getDoubleValue("D02801");
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(calcolo
					.getPonderazioneMesi());
			this.valoreCalcolato = num_serv
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_94,
									calcolo.getPosizione(),
									calcolo.getPonderazioneMesi());
			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			} else if (this.valoreCalcolato < 0)
				segno = 1;
			
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0;
			calcolabile = 1;
			if (calcolo.getPonderazioneMesi() == 0)
				coerente = 0;
			else
				coerente = 1;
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
