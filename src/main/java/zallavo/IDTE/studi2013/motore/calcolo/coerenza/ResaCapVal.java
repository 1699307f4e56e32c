/*
 * Computes the KC032 coherence index as a margin built from the position's accounting values,
 * divided by weighted movable capital goods. The result lands in the inherited valoreCalcolato,
 * segno, coerente and calcolabile fields. The constructor lets the superclass set up, then calls
 * by reflection the private formula named in formulaCO, so all the work happens during
 * construction. Both formulas share the flag logic and the getGodBeniTer cost term, and differ
 * only in the revenue and service figures they start from.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Resa del capitale rispetto al valore aggiunto
 */
public class ResaCapVal extends Indice
{

  public static final String CODICE_INDICE       = "KC032";
  public static final String DESCRIZIONE_DEFAULT = "Resa del capitale rispetto al valore aggiunto";

  /**
   * @param ventilatore dati specifici per il Calcolo
   * @param descrizione descrizione dell'indice interrogato
   * @param calcolo
   * @param formulaCO   Nome della formula di calcolo del COI presente nel codice
   */

  public ResaCapVal(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception
  {
    super(calcolo, descrizione, ventilatore);

    /* Recupera il metodo e lo esegue */
    Class c = Class.forName(this.getClass().toString().substring(6));
    Method m = c.getDeclaredMethod(formulaCO);
    m.invoke(this);

  }

  private void formula1() throws Exception
  {
    try
    {
      // A negative getCvProdDeltaArt93 value is clamped to zero, so it can only lower the
      // numerator, never raise it.
      double cvProd = Math.max(CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()), 0.0);

      double numeratore = CalcoliUtili.getRicavi(calcolo.getPosizione()) + (CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione())) - cvProd -
                          CalcoliUtili.getSpeseAcquistiServizi(calcolo.getPosizione()) - CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - getGodBeniTer(calcolo.getPosizione()) -
                          CalcoliUtili.getOneriDiversi(calcolo.getPosizione()) - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());

      // Negative capital goods are clamped to zero, which makes the division Infinity or NaN.
      // Example: a numerator of 50000 over 100000 weighted by 1 gives 0.5.
      double denominatore = Math.max(CalcoliUtili.getBeniStrumentaliMobili(calcolo.getPosizione()), 0.0) * calcolo.getPonderazioneMesi();
      valoreCalcolato = numeratore / denominatore;
      // Double division by zero raises no exception, so Infinity and NaN are turned into an
      // ArithmeticException by hand to reach the catch.
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
      {
        throw new ArithmeticException();
      }

      if (valoreCalcolato < 0)
      {
        segno = 1;
      }

      // The bounds are exclusive: a value exactly equal to min or max stays coherent, and a
      // negative value is range-checked as well as flagged by segno.
      if (valoreCalcolato < this.min || valoreCalcolato > this.max)
      {
        coerente = 1;
      }
    }
    catch (ArithmeticException ae)
    {
      // A failed division reports zero, marked both not computable and not coherent.
      valoreCalcolato = 0.0;
      calcolabile = 1;
      coerente = 1;
    }
  }

  private void formula2() throws Exception
  {
    try
    {
      double cvProd = Math.max(CalcoliUtili.getCvProdDeltaArt93(calcolo.getPosizione()), 0.0);

      // Same steps as formula1, but starting from getRicavi2007, using getCeServiziEuroMax for
      // services and with no aggi terms.
      double numeratore = CalcoliUtili.getRicavi2007(calcolo.getPosizione()) - cvProd - CalcoliUtili.getCeServiziEuroMax(calcolo.getPosizione()) -
                          CalcoliUtili.getAltriCostiServizi(calcolo.getPosizione()) - getGodBeniTer(calcolo.getPosizione()) -
                          CalcoliUtili.getOneriDiversi(calcolo.getPosizione()) - CalcoliUtili.getComponentiNegativeNettoUtili(calcolo.getPosizione());

      double denominatore = Math.max(CalcoliUtili.getBeniStrumentaliMobili(calcolo.getPosizione()), 0.0) * calcolo.getPonderazioneMesi();
      valoreCalcolato = numeratore / denominatore;
      if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
      {
        throw new ArithmeticException();
      }

      if (valoreCalcolato < 0)
      {
        segno = 1;
      }

      if (valoreCalcolato < this.min || valoreCalcolato > this.max)
      {
        coerente = 1;
      }
    }
    catch (ArithmeticException ae)
    {
      valoreCalcolato = 0.0;
      calcolabile = 1;
      coerente = 1;
    }
  }

  public double getGodBeniTer(Hashtable posizione) throws Exception
  {
    double cosGod = 0.0;

    // Gross COSTO_GOD_BENI_TER minus CONT_COSTO_GOD_BENI_TER_LOC_FIN, floored at zero: 1000 minus
    // 300 gives 700, while 300 minus 1000 gives 0.
    cosGod = Math.max(0.0, CalcoliUtili.getDoubleValue("COSTO_GOD_BENI_TER", calcolo.getPosizione()) -
                           CalcoliUtili.getDoubleValue("CONT_COSTO_GOD_BENI_TER_LOC_FIN", calcolo.getPosizione()));// costo netto
    return cosGod;
  }

  /**
   * Recupera il COI
   *
   * @return String
   */
  public String getCodiceIndice()
  {
    return CODICE_INDICE;
  }

  String getDescrizioneDefault()
  {
    return DESCRIZIONE_DEFAULT;
  }
}
