/*
 * Computes the KC038 coherence index, an income figure divided by field E00501 weighted by
 * calcolo.getPonderazioneMesi. The constructor invokes one of three private formulas by reflection
 * from the name in formulaCO. formula1 picks its income by calcolo.tipoReddito; the two 2013
 * formulas take it from RICAVI or from G00101 of CalcoliQuadroG and add a finally step for a zero
 * weighting. All write the inherited valoreCalcolato, segno, coerente and calcolabile.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;

import java.lang.reflect.Method;

/**
 *	Resa del riunito
 */
public class ResaRiu extends Indice
{
	public static final String CODICE_INDICE = "KC038";
	public static final String DESCRIZIONE_DEFAULT = "Resa del riunito";

	/**
	 *
	 * @param calcolo
	 * @param formulaCO	 Nome della formula di calcolo del COI presente nel codice
	 * @param descrizione descrizione dell'indice interrogato
	 *@param ventilatore dati specifici per il Calcolo   */

	public ResaRiu(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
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
      // reddito da quadro G: compensi dichiarati
      if (calcolo.tipoReddito==2)
        valoreCalcolato = CalcoliUtili.getCompensiDichiaratiG(calcolo.getPosizione()) / (getDoubleValue("E00501") * calcolo.getPonderazioneMesi());
      else
        valoreCalcolato = (CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) -
                           CalcoliUtili.getCvAggi(calcolo.getPosizione())) / (getDoubleValue("E00501") * calcolo.getPonderazioneMesi());
			// Both branches share the weighted divisor, so E00501 or the weighting at zero gives
			// Infinity or NaN and sends the index to the failure branch.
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
      RICAVI formuleRicavi = new RICAVI(calcolo.getPosizione());
      double ricavi    = formuleRicavi.getRICAVI();
      double aggi      = formuleRicavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
      valoreCalcolato = (ricavi + aggi) / (getDoubleValue("E00501") * calcolo.getPonderazioneMesi());
      // && binds tighter than ||, so NaN throws only when the weighting is positive. With zero
      // weighting and zero income, 0/0 gives NaN, nothing is thrown, NaN fails both comparisons
      // below, and the value stays NaN.
      if (Double.isNaN(valoreCalcolato) && calcolo.getPonderazioneMesi() > 0 || Double.isInfinite(valoreCalcolato))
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
    finally
    {
      // Runs after either branch. With weighting 0, income 5000 over 0 gives Infinity; the catch
      // sets coerente to 1, and this step clears it back to 0, so a zero weighting ends with
      // coerente at 0.
      if (calcolo.getPonderazioneMesi() == 0 || Double.isInfinite(valoreCalcolato))
        coerente = 0;
    }
  }




	private void formula2013_2() throws Exception
	{
		try
		{
      CalcoliQuadroG formuleG = new CalcoliQuadroG(calcolo.getPosizione());
      // G00101 read through CalcoliQuadroG replaces the RICAVI income; after that it is handled
      // exactly as in formula2013_1, including the zero-weighting rule in finally.
      double g01   = formuleG.getG00101(calcolo.getPosizione());

			valoreCalcolato = g01 / (getDoubleValue("E00501") * calcolo.getPonderazioneMesi());
			if (Double.isNaN(valoreCalcolato) && calcolo.getPonderazioneMesi() > 0 || Double.isInfinite(valoreCalcolato))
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
		finally
		{
			if (calcolo.getPonderazioneMesi() == 0 || Double.isInfinite(valoreCalcolato))
				coerente = 0;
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
