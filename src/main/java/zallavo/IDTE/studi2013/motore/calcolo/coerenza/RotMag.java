/*
 * Computes the warehouse rotation index KC051 for one position as a cost measure divided by getGm,
 * with the formula chosen by name at construction. The constructor passes its arguments to Indice
 * and reflectively invokes the private no-argument method named by formulaCO. Each formula stores
 * the ratio in valoreCalcolato, sets segno when it is negative and sets coerente when it falls
 * outside min..max. A NaN or infinite ratio is replaced by 0 with both calcolabile and coerente
 * set.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

public class RotMag extends Indice {
	public static final String CODICE_INDICE = "KC051";
	public static final String DESCRIZIONE_DEFAULT = "Rotazione di magazzino";

	public RotMag(final Calcolo calcolo, String formulaCO, String descrizione,
			final Ventilatore ventilatore) throws Exception {

		super(calcolo, descrizione, ventilatore);

		// Con il metodo forName() e toString() recupero un oggetto Class
		// relativo a questa classe
		Class classe = Class.forName(this.getClass().toString().substring(6));

		// An unknown formulaCO fails here with NoSuchMethodException, and exceptions thrown by the
		// formula itself reach the caller wrapped in InvocationTargetException.
		Method metodo = classe.getDeclaredMethod(formulaCO);

		metodo.invoke(this);

	}

	private void formula1() throws Exception {

		try {
			// Example: a cost of 1200 over a getGm value of 300 gives 4.0. A getGm of 0 gives
			// Infinity or NaN, which Java division does not report by itself, hence the explicit
			// check.
			this.valoreCalcolato = CalcoliUtili.getCvProd(calcolo.getPosizione())
					/ CalcoliUtili.getGm(calcolo.getPosizione());
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	private void formula2() throws Exception {
		try {
			this.valoreCalcolato = CalcoliUtili.getCv(calcolo.getPosizione()) / CalcoliUtili.getGm(calcolo.getPosizione());

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;
		} catch (ArithmeticException ae) {

			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	/**
	 *
	 * Specifiche Formula: Sub.KC051_05 $(cvproc)(PosizNdx) / $(gmgg)(PosizNdx)
	 *
	 * @throws Exception
	 */
	private void formula5() throws Exception {
		try {
			// The numerator here is getCvProdCond rather than getCvProd or getCv.
			this.valoreCalcolato = CalcoliUtili.getCvProdCond(calcolo.getPosizione()) / CalcoliUtili.getGm(calcolo.getPosizione());
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	/**
	 *
	 * Specifiche Formula: ( $(cv)(PosizNdx) - DB020801($05601(PosizNdx)) ) / $(gmgg)(PosizNdx)
	 *
	 * @throws Exception
	 */
	private void formula6() throws Exception {
		try {
			// The amount read under key D05601 is subtracted from getCv before dividing by getGm.
			this.valoreCalcolato = (CalcoliUtili.getCv(calcolo.getPosizione()) - getDoubleValue("D05601"))
					/ CalcoliUtili.getGm(calcolo.getPosizione());

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	/**
	 * The literals repeat the CODICE_INDICE and DESCRIZIONE_DEFAULT constants, so changes must be
	 * made in both places.
	 */
	@Override
	public String getCodiceIndice() {
		return "KC051";
	}

	@Override
	String getDescrizioneDefault() {
		return "Rotazione di magazzino";
	}

}
