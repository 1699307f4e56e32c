/*
 * Computes average revenue per presence for index KC059, selecting the formula by name through
 * reflection in the constructor. It takes the complementary (100 − D01301) share of the revenue
 * base. That figure is divided by presences summed over every multiple-form instance, and the
 * result and flags go into the inherited fields.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;

/**
 * @see Indice
 *
 * Ricavo medio per presenza relativo ad utenza non a forfait mensile/stagionale/annuale
 */
public class RicPresNoFo extends Indice {

    public RicPresNoFo(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        Class c = Class.forName(this.getClass().toString().substring(6));
        Method m = c.getDeclaredMethod(formulaCO);
        m.invoke(this);
    }

    private void formula1_740() throws Exception {
        try {
        	 double ricavi=CalcoliUtili.getRicavi2007(calcolo.getPosizione()) + CalcoliUtili.getRicaviAggi(calcolo.getPosizione()) - CalcoliUtili.getCvAggi(calcolo.getPosizione());
             // With D01301 at 25, this keeps 75% of the D00101..D00501 share of the revenue base.
             double totRic = ((getDoubleValue("D00101") + getDoubleValue("D00201") + getDoubleValue("D00301") + getDoubleValue("D00401") +  getDoubleValue("D00501"))/100.00)  * ricavi  * (100 - getDoubleValue("D01301"))/100;
             double totPres = 0;
             // Each instance adds B00401 minus B00401_NEW, clipped at zero. Values 500 and 200 add
             // 300, while 100 and 150 add 0 rather than −50. With no instances totPres stays 0,
             // and the quotient becomes infinite or NaN.
             for(int i = 0; i<calcolo.getNumeroQuadriMultipli(); i++){
            	 totPres += Math.max( calcolo.getDoubleValueQuadroMultiplo("B00401", i) - calcolo.getDoubleValueQuadroMultiplo("B00401_NEW",i), 0.0);     //getDoubleValueQuadroMultiplo relativo all'i-esimo quadro multiplo
             }
             valoreCalcolato = totRic/totPres;
            if(Double.isNaN(valoreCalcolato) || Double.isInfinite(valoreCalcolato))
                throw new ArithmeticException();
            if (valoreCalcolato < 0.0) {
                segno = 1;
            }
            if (valoreCalcolato < min || valoreCalcolato > max) {
                coerente = 1;
            }
            
            
         } catch (ArithmeticException e) {
            // coerente is set to 0 only when the failed quotient is NaN or infinite, and is
            // otherwise left as it was.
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

    public static final String CODICE_INDICE = "KC059";
    public static final String DESCRIZIONE_DEFAULT = "Ricavo medio per presenza relativo ad utenza non a forfait mensile/stagionale/annuale";
}
