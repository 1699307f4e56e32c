/*
 * Computes the KC033 coherence index, a revenue figure divided by a local-unit sum or a D field,
 * with formulaCO choosing one of four private formulas. The constructor runs the chosen formula by
 * reflection right after the superclass constructor, so the result exists once the object does.
 * Every formula fills the inherited valoreCalcolato and sets segno for a negative result and
 * coerente for a value outside min..max. On a zero or undefined division it stores 0 and sets both
 * calcolabile and coerente.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RICAVI;

import java.lang.reflect.Method;

/**
 * Resa dei consumi di energia elettrica
 */
public class ResaConsumi extends Indice
{

	public static final String CODICE_INDICE = "KC033";
	public static final String DESCRIZIONE_DEFAULT = "Resa dei consumi di energia elettrica";

	/**
	 *
	 * @param calcolo
	 * @param formulaCO	 Nome della formula di calcolo del COI presente nel codice
	 * @param descrizione descrizione dell'indice interrogato
	 *@param ventilatore dati specifici per il Calcolo   */

	public ResaConsumi(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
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
			// getRicavi plus aggi revenue net of aggi costs; formula2 and formula3 build the same
			// numerator.
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) + (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) -
					CalcoliUtili.getCvAggi(calcolo.getPosizione()));
			// formula1 and formula2 differ only in the local-unit field summed: B00401 here,
			// B00301 there.
			double denominatore = calcolo.getSommaUnitaLocali("B00401");

			valoreCalcolato = numeratore / denominatore;
			// A double divided by zero yields Infinity or NaN instead of an exception, so this
			// check throws one by hand. For example, 120000 over 0 gives Infinity, and the index
			// becomes 0, not computable and not coherent.
			if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
				throw new ArithmeticException();

			if (valoreCalcolato < 0)
				segno = 1;

			// The bounds are exclusive, so a value exactly at min or max stays coherent.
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

	private void formula2() throws Exception
	{
		try
		{
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
			double denominatore = calcolo.getSommaUnitaLocali("B00301");

			valoreCalcolato = numeratore / denominatore;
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

	private void formula3() throws Exception
	{
		try
		{
			double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
			// The denominator comes from getSommaCondizionataUnitaLocali with B00401 and B00801,
			// not from the plain local-unit sum used in formula1.
			double denominatore = calcolo.getSommaCondizionataUnitaLocali("B00401", "B00801");

			valoreCalcolato = numeratore / denominatore;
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

	private void formula2013_1() throws Exception
	{
		try
		{
			RICAVI ricavi = new RICAVI(calcolo.getPosizione());

			// Revenue and aggi come from a RICAVI object built on the same position; unlike the
			// older formulas, no aggi costs are subtracted, and the divisor is the single field
			// D04501.
			double numeratore = ricavi.getRICAVI() + ricavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
			double denominatore = this.getDoubleValue("D04501");

			this.valoreCalcolato = numeratore / denominatore;
			if (Double.isNaN(this.valoreCalcolato) || Double.isInfinite(this.valoreCalcolato))
				throw new ArithmeticException();

			if (this.valoreCalcolato < 0)
				this.segno = 1;

			if(this.valoreCalcolato<this.min || this.valoreCalcolato>this.max)
				this.coerente = 1;
		}
		catch (ArithmeticException ae)
		{
			this.valoreCalcolato = 0.0;
			this.calcolabile = 1;
			this.coerente = 1;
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
