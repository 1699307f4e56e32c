/*
 * Computes the KC039 coherence index: getRicavi plus aggi net of aggi costs, divided by a weighted
 * total of local-unit sums and B fields. formula1 is the only method the reflective constructor
 * can invoke from formulaCO, and it writes the inherited valoreCalcolato together with the segno,
 * coerente and calcolabile flags.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 *	 Resa delle superfici
 */
public class ResaSup extends Indice
{
	public static final String CODICE_INDICE = "KC039";
	public static final String DESCRIZIONE_DEFAULT = "Resa delle superfici";

	/**
	 *
	 * @param calcolo
	 * @param formulaCO	 Nome della formula di calcolo del COI presente nel codice
	 * @param descrizione descrizione dell'indice interrogato
	 *@param ventilatore dati specifici per il Calcolo   */

	public ResaSup(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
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
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) + (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione()));
			// The total adds the local-unit sums of B00401 to B00701 and the fields B14101 to
			// B14301, then applies the weighting. For example, a total of 200 weighted by 0.5
			// gives 100, and a numerator of 50000 then yields 500.
			double denominatore = (
			calcolo.getSommaUnitaLocali("B00401")  +  calcolo.getSommaUnitaLocali("B00501")  +  calcolo.getSommaUnitaLocali("B00601")+
		  calcolo.getSommaUnitaLocali("B00701")  +  getDoubleValue("B14101")    			+ getDoubleValue("B14201") 				    	+ getDoubleValue("B14301")) * calcolo.getPonderazioneMesi();

			valoreCalcolato = numeratore / denominatore;
			// A zero total turns the division into Infinity or NaN, which is rethrown so the index
			// becomes 0, not computable and not coherent.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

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
