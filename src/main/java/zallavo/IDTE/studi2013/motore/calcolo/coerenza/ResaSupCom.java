/*
 * Computes index KC057: revenue (Ricavi2007 plus aggi revenue net of aggi costs) divided by the
 * B00501 local-unit sum weighted by months. The constructor runs the formula named by formulaCO,
 * so the result and flags are set by the time it returns.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

public class ResaSupCom extends Indice {

	public static final String CODICE_INDICE = "KC057";

	public static final String DESCRIZIONE_DEFAULT = "Resa delle superfici commerciali";

	public ResaSupCom(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
		super(calcolo,descrizione,ventilatore);
		// invoca per riflessione il metodo della formula indicata
		Class classe = Class.forName(this.getClass().toString().substring(6));
		Method metodo=classe.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
		
	}

	private void formula1() throws Exception {
		try {
			double numeratore = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()));
			double denominatore = calcolo.getSommaUnitaLocali("B00501") * calcolo.getPonderazioneMesi();
			valoreCalcolato = numeratore / denominatore;
			// Dividing doubles by zero gives Infinity or NaN rather than an exception, so this
			// throw sends those cases to the catch.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
			if (calcolo.getPonderazioneMesi() == 0) {
				coerente = 0;
			}
		} catch (ArithmeticException ae) {
			valoreCalcolato = 0.0;
			calcolabile = 1;
			// Example: a B00501 sum of 100 with pond 0 gives 50000/0 = Infinity. The value becomes
			// 0, calcolabile becomes 1, and coerente stays 0 only because pond is 0.
			if (calcolo.getPonderazioneMesi() == 0) {
				coerente = 0;
			} else {
				coerente = 1;
			}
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
