/*
 * Computes average revenue per service for index KC049, choosing formula2 or formula3 by name via
 * reflection in the constructor. Both add net aggi (getRicaviAggi minus getCvAggi) to getRicavi
 * and divide by a service count summed from D fields. formula3 also scales by a percentage of
 * services. Inputs are read before each try, so only the division and the checks after it sit
 * inside the exception handling.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 * @see Indice
 *
 * Ricavo medio per servizio
 */
public class RicServ extends Indice {

    public RicServ(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        Class c = Class.forName(this.getClass().toString().substring(6));
        Method m = c.getDeclaredMethod(formulaCO);
        m.invoke(this);
    }

    private void formula2() throws Exception {
        // If this count is zero, the quotient becomes infinite or NaN, and the explicit throw
        // below sends it to the catch.
        double num_serv = getDoubleValue("D02901") + getDoubleValue("D03001") + getDoubleValue("D03101");
        double ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
        double aggi= CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
        try {
            // Example: revenue 90000 plus net aggi 10000 over 400 services gives 250.
            valoreCalcolato = (ricavi + aggi)/num_serv;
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
            // A failed formula2 sets coerente to 1, whereas formula3 sets 0 in the same case.
            coerente = 1;
        }
    }

    private void formula3() throws Exception {
        double num_serv = getDoubleValue("D02601") + getDoubleValue("D02701") + getDoubleValue("D02801");
        // D00101..D00301 are used as a percentage, hence the final division by 100.
        double serv_compl = getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301");
        double ricavi = CalcoliUtili.getRicavi(calcolo.getPosizione());
        double aggi= CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
        try {
            // Example: revenue plus aggi of 60000, shares of 50 and 300 services give 60000 × 50 /
            // 300 / 100 = 100.
            valoreCalcolato = ((ricavi + aggi)*serv_compl/num_serv)/100;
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
            coerente = 0;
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

    public static final String CODICE_INDICE = "KC049";
    public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per servizio";
}
