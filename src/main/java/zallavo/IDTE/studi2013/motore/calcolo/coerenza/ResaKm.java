/*
 * Computes the KC036 coherence index, a revenue figure divided by values read from the D fields.
 * The constructor uses formulaCO to invoke formula2, formula3, formula4 or formula5 by reflection;
 * no formula1 is declared, so that name fails with NoSuchMethodException. Each formula sets segno
 * for a negative result and coerente for a value outside min..max, and turns a zero or undefined
 * division into the value 0 with calcolabile set.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 *	Resa chilometrica
 */
public class ResaKm extends Indice
{
	public static final String CODICE_INDICE = "KC036";
	public static final String DESCRIZIONE_DEFAULT = "Resa chilometrica";

	/**
	 *
	 * @param calcolo
	 * @param formulaCO	 Nome della formula di calcolo del COI presente nel codice
	 * @param descrizione descrizione dell'indice interrogato
	 *@param ventilatore dati specifici per il Calcolo   */

	public ResaKm(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
	{
		super(calcolo, descrizione, ventilatore);
		/** Recupera il metodo e lo esegue */
		Class c = Class.forName(this.getClass().toString().substring(6));
		Method m = c.getDeclaredMethod( formulaCO );
		m.invoke(this);
	}

	private void formula2() throws Exception
	{
		try
		{
			// getRicavi over the single field D01001; for example, 60000 over 40000 gives 1.5.
			valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / getDoubleValue("D01001");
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
			// D01401 is added to getRicavi and the divisor is D01501 plus D02001, so both fields
			// at zero makes the result Infinity or NaN.
			valoreCalcolato = (CalcoliUtili.getRicavi(calcolo.getPosizione()) + getDoubleValue("D01401")) /
					(getDoubleValue("D01501") + getDoubleValue("D02001"));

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

  private void formula5() throws Exception
  {
    try
    {
      // Same fields as formula3, but starting from getRicavi2007 instead of getRicavi.
      valoreCalcolato = (CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + getDoubleValue("D01401")) /
               (getDoubleValue("D01501") + getDoubleValue("D02001"));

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
      // In this formula a failed division leaves coerente at 0, whereas the other formulas here
      // set it to 1.
      coerente = 0;
    }
  }


	private void formula4() throws Exception
	{
		try
		{
			// getRicavi over the single field D02101.
			valoreCalcolato = CalcoliUtili.getRicavi(calcolo.getPosizione()) / getDoubleValue("D02101");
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
