/*
 * Computes the markup index KC041 for one position as a ratio of revenues to a cost measure, with
 * the formula chosen by name at construction time. The constructor hands calcolo, description and
 * ventilatore to Indice, then reflectively calls the private no-argument method whose name is
 * formulaCO. Each formula method reads amounts through CalcoliUtili, through the CVPROD and RICAVI
 * objects or through the inherited getDoubleValue. It writes its outcome only into inherited
 * fields: valoreCalcolato for the ratio, segno for a negative result, coerente for a result
 * outside min..max, and calcolabile when no finite ratio exists.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class Ricarico extends Indice {

	public static final String CODICE_INDICE = "KC041";

	public static final String DESCRIZIONE_DEFAULT = "Ricarico";

	private Hashtable tabellaCampiExtra = new Hashtable<>();

	/**
	 * Costruttore richiamato per ogni istanza della classe. Invoca il metodo
	 * della formula indicata da formulaCO, che effettua i calcoli richiesti e
	 * imposta i campi della classe relativi ai dati calcolati.
	 *
	 * @param calcolo
	 *            CALCOLO. istanza della classe calcolo. viene richiesta perchè
	 *            contiene i valori dei dati contabili per la posizione presa in
	 *            esame
	 * @param formulaCO
	 *            String. nome del metodo della formula da applicare per il
	 *            calcolo dell indice
	 */
	public Ricarico(final Calcolo calcolo, String formulaCO, String descrizione,
			final Ventilatore ventilatore) throws Exception {

		super(calcolo, descrizione, ventilatore);

		// Con il metodo forName() e toString() recupero un oggetto Class
		// relativo a questa classe
		Class classe = Class.forName(this.getClass().toString().substring(6));

		// getDeclaredMethod also finds private methods, but only those declared on that exact
		// class with no parameters; an unknown formulaCO makes construction fail with
		// NoSuchMethodException.
		Method metodo = classe.getDeclaredMethod(formulaCO);

		// Any exception thrown inside the chosen formula reaches the caller wrapped in an
		// InvocationTargetException rather than as itself.
		metodo.invoke(this);

	}

	/**
	 *
	 * Specifiche Formula: $(ricavi)(PosizNdx) / $(cv)(PosizNdx)
	 *
	 * @throws Exception
	 */
	private void formula1() throws Exception {

		try {
			// Floating-point division by zero does not throw in Java but yields Infinity or NaN,
			// which is why the next check raises ArithmeticException by hand so that every
			// unusable ratio lands in the catch block.
			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione())
					/ CalcoliUtili.getCv(calcolo.getPosizione());

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			// Example: revenues 150 over cost 100 give 1.5, and with min 1.2 and max 2.0 neither
			// flag is touched; revenues of -150 set segno and, being below min, also coerente.
			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (ArithmeticException ae) {
			// The fallback stores 0 and sets both calcolabile and coerente; for example, revenues
			// of 80 over a cost of 0 give Infinity and end here.
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	/**
	 * Specifiche Formula: $(ricavi)(PosizNdx) / $(cvprod)(PosizNdx)
	 *
	 * @throws Exception
	 */
	private void formula2() throws Exception {

		try {
			// The flow is the same as formula1; only the denominator comes from getCvProd.
			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione())
					/ CalcoliUtili.getCvProd(calcolo.getPosizione());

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

	private void formula4() throws Exception {
		try {
			// The flow is the same as formula1, with getCvProdCond as the denominator.
			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione())
					/ CalcoliUtili.getCvProdCond(calcolo.getPosizione());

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

	private void formula5() throws Exception {

		try {
			// The amount read under key D05601 is subtracted from getCv before dividing; when the
			// two are equal the denominator is 0 and the result goes to the catch branch.
			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione())
					/ (CalcoliUtili.getCv(calcolo.getPosizione()) - getDoubleValue("D05601"));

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

	private void formula6() throws Exception {

		try {
			// The adjusted cost is getCvProd plus getEsistenzeUltraArt93 minus
			// getRimanenzeUltraArt93; formula14 computes the same ratio but treats NaN and
			// Infinity differently.
			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());

			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / cvProd;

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

	private void formula7() throws Exception {
		try {
			// This applies the same stock adjustment as formula6, but to getCv instead of
			// getCvProd.
			double cv = CalcoliUtili.getCv(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());

			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / cv;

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

	private void formula8() throws Exception {
		try {
			// Both terms are reduced by single fields: the numerator by D03201 and, below, the
			// adjusted cost by D05401.
			double ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione()) - getDoubleValue("D03201");
			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()) - getDoubleValue("D05401");
			this.valoreCalcolato = ricavi / cvProd;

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

	private void formula9() throws Exception {

		try {
			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());
			// Math.max clamps a negative denominator to 0, so the ratio can never be negative
			// through the cost. Revenues 500 over an adjusted cost of -20 become 500/0 = Infinity
			// and fall into the catch branch, and zero revenues over it give NaN.
			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / Math.max(cvProd, 0);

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

	private void formula10() throws Exception {
		try {
			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());
			// The field D04301 is added to revenues before dividing by the same adjusted cost that
			// formula6 uses.
			this.valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) + getDoubleValue("D04301"))
					/ cvProd;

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

	private void formula11() throws Exception {

		try {
			// Here the denominator comes from getCvProdDeltaArt93 and the numerator from
			// getRicavi2007, instead of getCvProd and getRicavi.
			double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

			this.valoreCalcolato = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) / cvProd;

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

	private void formula2013_01() throws Exception {

		try {
			// Revenues and cost are read through new RICAVI and CVPROD objects built for the
			// position rather than through CalcoliUtili; otherwise the flow matches formula1.
			final CVPROD cvProd = new CVPROD(calcolo.getPosizione());
			final double cvProdEuro = cvProd.getCVPROD_EURO();

			final RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
			final double ricavi = ricaviObj.getRICAVI();

			this.valoreCalcolato = ricavi / cvProdEuro;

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
	 * Risultato infinito -> non calcolabile; risultato NaN -> coerente = 0
	 *
	 * @throws Exception
	 */
	private void formula2013_02() throws Exception {

		try {
			final CVPROD cvProd = new CVPROD(calcolo.getPosizione());
			final double cvProdEuro = cvProd.getCVPROD_EURO();

			final RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
			final double ricavi = ricaviObj.getRICAVI();

			this.valoreCalcolato = ricavi / cvProdEuro;

			// Only Infinity is turned into an exception here. A NaN, such as 0 revenues over 0
			// cost, passes on, and because every comparison with NaN is false, segno and coerente
			// are untouched at that point.
			if (Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		} finally {

			// The finally block runs on both paths, but after the catch valoreCalcolato is 0. Only
			// a NaN from the try block gets here, so valoreCalcolato stays NaN while coerente is
			// set to 0.
			if (Double.isNaN(valoreCalcolato)) {
				this.coerente = 0;
			}
		}
	}

	private void formula2013_03() throws Exception {

		try {
			final CVPROD cvProd = new CVPROD(calcolo.getPosizione());
			final double cvProdEuro = cvProd.getCVPROD_EURO();

			final RICAVI ricaviObj = new RICAVI(calcolo.getPosizione());
			final double ricavi = ricaviObj.getRICAVI();

			this.valoreCalcolato = ricavi / cvProdEuro;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (final ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			// Unlike the other formulas, a NaN or infinite ratio sets calcolabile but clears
			// coerente instead of setting it.
			this.coerente = 0;
		}
	}

	private void formula12() throws Exception {

		try {
			final double cvProd = CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione());

			// The ratio is computed first and may then be overwritten by the zero case below.
			this.valoreCalcolato = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) / cvProd;

			// The zero test reads getRicavi, not the getRicavi2007 numerator. When that test
			// holds, the index becomes 0 with calcolabile set and coerente cleared, without going
			// through the catch block.
			if (cvProd == 0 && CalcoliUtili.getRicavi(calcolo.getPosizione()) == 0) {
				this.valoreCalcolato = 0;
				this.calcolabile = 1;
				this.coerente = 0;
			}

			else {

				if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
					throw new ArithmeticException();

				if (this.valoreCalcolato < 0)
					this.segno = 1;
				if (this.valoreCalcolato < min || this.valoreCalcolato > max)
					this.coerente = 1;

			}

		} catch (ArithmeticException ae) {
			this.valoreCalcolato = 0;
			this.calcolabile = 1;
			this.coerente = 1;
		}

	}

	/**
	 * Specifiche Formula: (getRicavi2007(PosizNdx) - DB020801($03001(PosizNdx)))
	 * / (getCvProd(PosizNdx) + getEsistenzeUltraArt93(PosizNdx) -
	 * getRimanenzeUltraArt93(PosizNdx) - DB020801($05101(PosizNdx)))
	 *
	 * @throws Exception
	 */
	private void formula13() throws Exception {
		try {
			// The numerator is getRicavi2007 less D03001, and the adjusted cost below is further
			// reduced by D05101.
			double ricavi = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) - getDoubleValue("D03001");

			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione()) - getDoubleValue("D05101");

			this.valoreCalcolato = ricavi / cvProd;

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
	 * Specifiche Formula: getRicavi(PosizNdx) / (getCvProd(PosizNdx) +
	 * getEsistenzeUltraArt93(PosizNdx) - getRimanenzeUltraArt93(PosizNdx))
	 *
	 * @throws Exception
	 */
	private void formula14() throws Exception {
		try {
			final double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());

			this.valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / cvProd;

			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;
			if (this.valoreCalcolato < min || this.valoreCalcolato > max)
				this.coerente = 1;

		} catch (final ArithmeticException ae) {
			// The ratio is inspected before it is reset to 0, so the order matters: a NaN (0 over
			// 0) sets coerente, while Infinity (for example 300 over 0) clears it. Resetting first
			// would lose that distinction.
			this.calcolabile = 1;
			if (Double.isNaN(valoreCalcolato))
				this.coerente = 1;
			else if (Double.isInfinite(valoreCalcolato))
				this.coerente = 0;
			this.valoreCalcolato = 0;
		}

	}

	/**
	 *
	 * Specifiche Formula: (getRicavi(PosizNdx) + DB020801($03801(PosizNdx))) /
	 * (getCvProd(PosizNdx) + getEsistenzeUltraArt93(PosizNdx) -
	 * getRimanenzeUltraArt93(PosizNdx))
	 *
	 * @throws Exception
	 */
	private void formula15() throws Exception {

		try {
			double cvProd = CalcoliUtili.getCvProd(calcolo.getPosizione())
					+ CalcoliUtili.getEsistenzeUltraArt93(calcolo.getPosizione())
					- CalcoliUtili.getRimanenzeUltraArt93(calcolo.getPosizione());

			// This works like formula10, but the amount added to revenues is read from D03801.
			this.valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) + getDoubleValue("D03801"))
					/ cvProd;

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
	 * The returned code and the description repeat the CODICE_INDICE and DESCRIZIONE_DEFAULT
	 * constants as literals, so a change to one must be mirrored in the other.
	 */
	@Override
	public String getCodiceIndice() {
		return "KC041";
	}

	@Override
	String getDescrizioneDefault() {
		return "Ricarico";
	}

}
