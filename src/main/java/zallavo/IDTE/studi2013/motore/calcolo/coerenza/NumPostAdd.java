/*
 * Computes index KC020, a ratio of a combined place count to a worker count. At construction, the
 * constructor picks one of four private formula methods by name through reflection. Each formula
 * combines two local-unit sums from calcolo, scales the result by the month weighting and divides
 * by a NumeroAddetti count. It then sets the inherited fields valoreCalcolato, segno, coerente and
 * calcolabile. The variants differ only in the NumeroAddetti formula that supplies the divisor.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.NumeroAddetti;

import java.lang.reflect.Method;

public class NumPostAdd extends Indice {
	public final static String CODICE_INDICE = "KC020";
	public final static String DESCRIZIONE_DEFAULT = "Numero posti per addetto";
	
	/**
	 * formulaCO must exactly name one of the no-argument formula methods below, such as
	 * "formula2_750". Any other name makes getDeclaredMethod throw NoSuchMethodException, and
	 * construction fails.
	 */
	public NumPostAdd(Calcolo calcolo, String formulaCO, String descrizione,
			Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);
		
		// Class.toString() returns "class " followed by the fully qualified name, so cutting the
		// first six characters leaves the name that forName expects.
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}
	
	@SuppressWarnings("unused")
	private void formula1_740() throws Exception {
		try {
			double pond = this.calcolo.getPonderazioneMesi();
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			// max receives two candidates: the B01201 sum plus a quarter of the B01301 sum, and
			// the B01301 sum alone. With sums of 10 and 20, the candidates are 15 and 20.
			double postiTot = max(calcolo.getSommaUnitaLocali("B01201")
					+ 0.25 * calcolo.getSommaUnitaLocali("B01301"),
					calcolo.getSommaUnitaLocali("B01301"));
			// Double division never throws. A zero divisor gives Infinity (20 / 0), or NaN when
			// the numerator is also zero (0 / 0).
			this.valoreCalcolato = (postiTot * pond)
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_3,
									calcolo.getPosizione(), pond);
			
			// Turns Infinity or NaN into an exception so the catch handles it. The check must come
			// before the range test because every comparison with NaN is false, so a NaN would
			// leave coerente unchanged.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) {
				throw new ArithmeticException();
			} else if (this.valoreCalcolato < 0)
				segno = 1;
			
			// A negative value only sets segno. It still goes through this test against the
			// inherited bounds.
			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {
			// Whether the exception comes from the check above or from a called method, the index
			// ends up as zero, not computable and not coherent.
			valoreCalcolato = 0;
			calcolabile = 1;
			coerente = 1;
		}
		
	}
	
	@SuppressWarnings("unused")
	private void formula1_750() throws Exception {
		try {
			double pond = this.calcolo.getPonderazioneMesi();
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double postiTot = max(calcolo.getSommaUnitaLocali("B01201")
					+ 0.25 * calcolo.getSommaUnitaLocali("B01301"),
					calcolo.getSommaUnitaLocali("B01301"));
			this.valoreCalcolato = (postiTot * pond)
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_8,
									calcolo.getPosizione(), pond);
			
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
			double pond = this.calcolo.getPonderazioneMesi();
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double postiTot = max(calcolo.getSommaUnitaLocali("B01201")
					+ 0.25 * calcolo.getSommaUnitaLocali("B01301"),
					calcolo.getSommaUnitaLocali("B01301"));
			this.valoreCalcolato = (postiTot * pond)
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_121,
									calcolo.getPosizione(), pond);
			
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
	private void formula2_750() throws Exception {
		try {
			double pond = this.calcolo.getPonderazioneMesi();
			NumeroAddetti numeroAddetti = NumeroAddetti.getInstance(pond);
			double postiTot = max(calcolo.getSommaUnitaLocali("B01201")
					+ 0.25 * calcolo.getSommaUnitaLocali("B01301"),
					calcolo.getSommaUnitaLocali("B01301"));
			this.valoreCalcolato = (postiTot * pond)
					/ numeroAddetti
							.calcola(numeroAddetti.FORMULA_122,
									calcolo.getPosizione(), pond);
			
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
	
	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}
	
	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}
	
}
