/*
 * Computes average revenue per presence for index KC058, with the formula picked by name and
 * invoked through reflection in the constructor. The revenue base is getRicavi2007 plus
 * getRicaviAggi minus getCvAggi. It is cut to the D00101..D00501 share, then to the D01301 share,
 * and divided by the B00401_NEW total over local units.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 * @see Indice
 *
 * Ricavo medio per presenza relativo ad utenza a forfait mensile/stagionale/annuale
 */
public class RicPresFo extends Indice {

    public RicPresFo(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        Class c = Class.forName(this.getClass().toString().substring(6));
        Method m = c.getDeclaredMethod(formulaCO);
        m.invoke(this);
    }

    private void formula1_740() throws Exception {
        try {
            double ricavi=CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
            // Example: shares summing to 60 and D01301 at 25 on a base of 200000 give 0.60 ×
            // 200000 × 25 / 100 = 30000.
            double totRic = (((getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") +  getDoubleValue("D00501"))/100.00) * ricavi * getDoubleValue("D01301"))/100;
            double totPres = calcolo.getSommaUnitaLocali("B00401_NEW");
            valoreCalcolato = totRic/totPres;

            // A zero divisor yields Infinity or NaN instead of an exception, hence the explicit
            // throw.
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();

            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
        } catch (ArithmeticException e) {
            // valoreCalcolato still holds the failed quotient here, so coerente drops to 0 only
            // for a NaN or infinite result. An ArithmeticException raised before the assignment
            // leaves coerente untouched, and this path never sets it to 1.
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato) ){
                coerente=0;
            }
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

    public static final String CODICE_INDICE = "KC058";
    public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per presenza relativo ad utenza a forfait mensile/stagionale/annuale";
}
