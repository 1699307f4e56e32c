package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 * Index KC035. It uses the same reflective selection of formulaN as Ricarico.
 */
public class RicaricoRicambi extends Indice {

	public static final String CODICE_INDICE = "KC035";

	public static final String DESCRIZIONE_DEFAULT = "Ricarico relativo all'attivita' di vendita di ricambi e accessori";

	/**
	 * Costruttore richiamato per ogni istanza della classe. Invoca il metodo della formula indicata da formulaCO, che
	 * effettua i calcoli richiesti e imposta i campi della classe relativi ai dati calcolati.
	 *
	 * @param calcolo
	 *            CALCOLO. istanza della classe calcolo. viene richiesta perchè contiene i valori dei dati contabili
	 *            per la posizione presa in esame
	 * @param formulaCO
	 *            nome del metodo della formula da applicare
	 * @param descrizione
	 * @param ventilatore
	 * @throws Exception
	 */
	public RicaricoRicambi(final Calcolo calcolo, String formulaCO, String descrizione,
			final Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);

		// Con il metodo forName() e toString() recupero un oggetto Class
		// relativo a questa classe
		Class classe = Class.forName(this.getClass().toString().substring(6));
		Method metodo = classe.getDeclaredMethod(formulaCO);

		metodo.invoke(this);
	}

	/**
	 *
	 * Specifiche Formula: (getRicavi(PosizNdx) * D00301 / 100) / (D02501 - D02601 + D02301 - D02401)
	 *
	 * @throws Exception
	 */
	private void formula1() throws Exception {
		try {
			// D00301 is applied as a percentage of ricavi. For example, ricavi of 200000 with
			// D00301 = 25 gives 50000.
			double ricaviRicambi = ((CalcoliUtili.getRicavi(calcolo.getPosizione()) * getDoubleValue("D00301")) / 100.0);
			double cvRicambi = getDoubleValue("D02501") - getDoubleValue("D02601") + getDoubleValue("D02301")
					- getDoubleValue("D02401");

			// When both the numerator and the denominator are zero, the index is treated as
			// computable and coherent with a value of 0. Any other zero denominator goes to the
			// fallback instead.
			if (ricaviRicambi == 0 && cvRicambi == 0) {
				this.valoreCalcolato = 0;
				this.calcolabile = 0;
				this.coerente = 0;
			} else {
				// Only reached when at least one operand is non-zero, so a zero cvRicambi here
				// always gives plus or minus Infinity, never NaN.
				this.valoreCalcolato = ricaviRicambi / cvRicambi;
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

	@Override
	public String getCodiceIndice() {
		return "KC035";
	}

	@Override
	String getDescrizioneDefault() {
		return "Ricarico relativo all'attivita' di vendita di ricambi e accessori";
	}

}
