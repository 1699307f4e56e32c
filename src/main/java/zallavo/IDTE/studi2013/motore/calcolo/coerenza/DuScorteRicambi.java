package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;

/**
 * Rappresenta l'indice "Durata delle scorte relativa all'attivita' di vendita
 * di ricambi e accessori" calcolato per un certo studio.
 * 
 */
public class DuScorteRicambi extends Indice {
	/**
	 * Index code returned by getCodiceIndice.
	 */
	public static final String CODICE_INDICE = "KC029";
	public static final String DESCRIZIONE_DEFAULT = "Durata delle scorte relativa all'attivita' di vendita di ricambi e accessori";

	/**
	 * 
	 * @param calcolo
	 *            contenitore dello studio da calcolare
	 * @param formulaCO
	 *            necessario per riflettere all'indietro la formula e il suo
	 *            nome di metodo privato da usare
	 * @param descrizione
	 *            come si vuole chiamare l'indice
	 * @param ventilatore
	 *            il componente che concilia variabili con dati
	 */
	public DuScorteRicambi(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {

		super(calcolo, descrizione, ventilatore);

		// Strips the "class " prefix and invokes the private no-argument method named by formulaCO
		// on this instance.
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod(formulaCO);
		m.invoke(this);
	}

	/**
	 * @throws Exception
	 *             si verifica un problema con i dati configurati su DB
	 */
	private void formula1() throws Exception {

		try {

			// Average of D02301 and D02401. Example: 6000 and 4000 give 5000.
			double gmRicambi = ((this.getDoubleValue("D02301") + this.getDoubleValue("D02401")) / 2);

			// Example: D02501 30000, D02601 0, with the amounts above, gives 32000, and the index
			// is 5000 / 32000 * 365 ≈ 57.03 days.
			double cvRicambi = this.getDoubleValue("D02501") - this.getDoubleValue("D02601") + this.getDoubleValue("D02301")
					- this.getDoubleValue("D02401");

			valoreCalcolato = (gmRicambi / cvRicambi) * 365;

			// Division by zero gives NaN or Infinity, not an exception, so it is raised here to
			// mark the value non-computable.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			if (valoreCalcolato < min || valoreCalcolato > max)
				coerente = 1;
		} catch (ArithmeticException ae) {

			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}

	}

	/**
	 * 
	 * @return la stringa contenente il codice dell'indice
	 */
	@Override
	public String getCodiceIndice() {

		return CODICE_INDICE;
	}

	/**
	 * 
	 * @return la stringa contenente la descrizione predefinita dell'indice
	 */
	@Override
	String getDescrizioneDefault() {

		return DESCRIZIONE_DEFAULT;
	}

}
