/*
 * Computes index KC042 as (D00101 + D00201) / (D00501 + D00601) read from the position's fields,
 * then sets the sign, range and computability flags. The constructor runs the formula named by
 * formulaCO through reflection.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;

import java.lang.reflect.Method;

public class RicAttOrg extends Indice {
	
	public static final String CODICE_INDICE = "KC042";

	public static final String DESCRIZIONE_DEFAULT = "Ricarico per l'attivita' d'organizzazione";

	
	public RicAttOrg(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
		super(calcolo,descrizione,ventilatore);
		// invoca per riflessione il metodo della formula indicata
		Class classe = Class.forName(this.getClass().toString().substring(6));
		Method metodo=classe.getDeclaredMethod(formulaCO);
		metodo.invoke(this);
		
	}

	private void formula1() throws Exception {
		try {
			// Example: (1200 + 300) / (1000 + 0) = 1.5.
			valoreCalcolato = (getDoubleValue("D00101") + getDoubleValue("D00201")) / (getDoubleValue("D00501") + getDoubleValue("D00601"));			
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato)) throw new ArithmeticException();
			if (valoreCalcolato < 0) segno = 1;
			if (valoreCalcolato < min || valoreCalcolato > max) coerente = 1;
		} catch (ArithmeticException ae) {
			// valoreCalcolato still holds the failed quotient here, so it is tested before being
			// zeroed. 0/0 gives NaN and leaves coerente 0, while 300/0 gives Infinity and keeps
			// coerente 1.
			coerente = 1;
			if (Double.isNaN(valoreCalcolato)) coerente = 0;
			valoreCalcolato = 0.0;
			calcolabile = 1;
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
