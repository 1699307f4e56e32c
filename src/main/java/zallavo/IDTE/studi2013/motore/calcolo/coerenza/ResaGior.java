/*
 * Computes the KC034 coherence index: getCompensiDichiaratiG minus getCompensiTerziG, divided by
 * the sum of the D fields from D00101 to D04101. The constructor invokes formula1, the only
 * formula declared, by reflection using the name in formulaCO; any other name fails with
 * NoSuchMethodException.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.GestisciFormule;

import java.lang.reflect.Method;

/**
 *         Resa Giornaliera per Addetto
 */
public class ResaGior extends Indice
{
	public static final String CODICE_INDICE = "KC034";
	public static final String DESCRIZIONE_DEFAULT = "Resa Giornaliera per Addetto";

	/**
	 * @param ventilatore dati specifici per il Calcolo
	 * @param descrizione descrizione dell'indice interrogato
	 * @param calcolo
	 * @param formulaCO   Nome della formula di calcolo del COI presente nel codice
	 */

	public ResaGior(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
	{
		super(calcolo, descrizione, ventilatore);
		/** Recupera il metodo e lo esegue */
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod( formulaCO );
		m.invoke(this);
	}


	private void formula1() throws Exception
	{
		try
		{
			double numeratore = CalcoliUtili.getCompensiDichiaratiG(calcolo.getPosizione()) - CalcoliUtili.getCompensiTerziG(calcolo.getPosizione());
			// The expression is joined from three strings, each ending with a plus sign so the
			// joins stay valid. It names the 41 fields D00101 to D04101 and is evaluated by
			// GestisciFormule against the position.
			double denominatore = GestisciFormule.calcolaEspressione("D00101+ D00201+ D00301+ D00401 + D00501 + D00601 + D00701 + D00801 + D00901 +D01001 + D01101 + D01201 + D01301 + D01401 +" +
				"D01501 + D01601 + D01701 + D01801 + D01901 + D02001 + D02101 + D02201 + D02301 + D02401 + D02501 + D02601 + D02701 + D02801 + D02901 + D03001 + D03101 +" +
				"D03201 + D03301 + D03401 + D03501 + D03601 + D03701 + D03801 + D03901 + D04001 + D04101",calcolo.getPosizione());

			valoreCalcolato = numeratore / denominatore;
			// A zero sum gives Infinity or NaN, which is rethrown so the index becomes 0, not
			// computable and not coherent.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// The bounds are exclusive, so values exactly at min or max are still coherent.
			if(valoreCalcolato<this.min || valoreCalcolato>this.max)
				coerente = 1;

		}
		catch (ArithmeticException ae)
		{
			valoreCalcolato = 0.0;
			calcolabile = 1;
			coerente = 1;
		}
	}

	public String getCodiceIndice()
	{
		return CODICE_INDICE;
	}

	String getDescrizioneDefault()
	{
		return DESCRIZIONE_DEFAULT;
	}
}
