/*
 * Computes one revenue-per-presence ratio for index KC048, running the private formula method
 * whose name arrives in formulaCO. Each formula takes a percentage share from declared D fields
 * and applies it to a revenue figure from CalcoliUtili for the current position. It then divides
 * by getPresenze_tg44u, getPresenze_tg58u or a sum over local units. The outcome lands in the
 * inherited fields valoreCalcolato, segno, coerente and calcolabile. A NaN or infinite ratio is
 * turned into an ArithmeticException, so one catch per formula resets the value to 0.0 and sets
 * calcolabile.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 * @see Indice
 *
 * Ricavi per presenza
 */
public class RicPres extends Indice {


    /**
     * The formula runs inside the constructor after the superclass constructor, so anything it
     * prepares, such as calcolo, min and max, is in place before the formula reads it.
     */
    public RicPres(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        // Class.toString() yields "class " followed by the full name, and substring(6) drops that
        // prefix so forName receives the plain name of the runtime class.
        Class c = Class.forName(this.getClass().toString().substring(6));
        // getDeclaredMethod finds only parameterless methods declared in this class, such as
        // "formula3". An unknown name throws NoSuchMethodException out of the constructor, and
        // exceptions escaping the formula arrive wrapped in InvocationTargetException.
        Method m = c.getDeclaredMethod(formulaCO);
        m.invoke(this);
    }

    private void formula3() throws Exception {
        try {
            // Example: D00601..D00901 summing to 40, revenue 100000 and 800 presences give 0.40 ×
            // 100000 / 800 = 50.
            valoreCalcolato = ((getDoubleValue("D00601") + getDoubleValue("D00701") +  getDoubleValue("D00801") + getDoubleValue("D00901"))/100.00 * CalcoliUtili.getRicavi(calcolo.getPosizione()))/getPresenze_tg44u();
            // Floating-point division by zero gives Infinity or NaN rather than throwing, so this
            // explicit throw routes a zero divisor into the catch below.
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            // segno and coerente are independent flags, so a negative value outside min..max sets
            // both to 1.
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    private void formula4() throws Exception {
        try {
            valoreCalcolato = ((getDoubleValue("D00101") + getDoubleValue("D00201") +  getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501"))/100.00 * CalcoliUtili.getRicavi(calcolo.getPosizione()))/getPresenze_tg58u();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    private void formula5() throws Exception {
        try {
            // This is the same expression as formula3, so both names give identical results.
            valoreCalcolato = ((getDoubleValue("D00601") + getDoubleValue("D00701") +  getDoubleValue("D00801") + getDoubleValue("D00901"))/100.00 * CalcoliUtili.getRicavi(calcolo.getPosizione()))/getPresenze_tg44u();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    private void formula6() throws Exception {
        try {
            // The revenue base here is getRicavi2007 plus getRicaviAggi minus getCvAggi, not
            // getRicavi as in the other formulas.
            double ricavi=CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // The D00301..D00601 share of that base is divided by the same presence getter used in
            // formula3.
            valoreCalcolato = (ricavi * (getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501") + getDoubleValue("D00601"))/100.00)/getPresenze_tg44u();
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0.0;
            calcolabile = 1;
            coerente = 1;
        }
    }

    private void formula7() throws Exception {
        try {
            // The result is also multiplied by the D01301 percentage, as a fraction of 100, and
            // divided by the sum of B00401_NEW over the local units.
            valoreCalcolato = ((getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") + getDoubleValue("D00501"))/100.00 * CalcoliUtili.getRicavi(calcolo.getPosizione()) * getDoubleValue("D01301")/100.00)/calcolo.getSommaUnitaLocali("B00401_NEW");
            if (Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException ae) {
            valoreCalcolato = 0.0;
            calcolabile = 1;
            // Unlike the other formulas, a failed calculation sets coerente to 0 when
            // getPonderazioneMesi() is exactly 0.0, and to 1 otherwise.
            if(calcolo.getPonderazioneMesi()==0.0)
            coerente = 0;
            else coerente = 1;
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

    public static final String CODICE_INDICE = "KC048";
    public static final String DESCRIZIONE_DEFAULT = "Ricavi per presenza";
}
