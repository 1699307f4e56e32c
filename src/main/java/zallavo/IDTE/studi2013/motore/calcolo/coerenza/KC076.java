/*
 * Computes an index as revenues plus commissions, minus production costs, service purchases, other
 * service costs, sundry charges and any positive other negative components, all divided by the
 * movable capital goods value times the month weighting. The constructor runs the formula method
 * named by formulaCO through reflection. formulaStandard builds one helper per accounting section
 * for the current position and reads each term from it. It then sets the inherited
 * valoreCalcolato, calcolabile and coerente fields. A NaN or an infinite result becomes a zero
 * value with its own coherence rule, and a zero weighting forces coerente to 0 at the end.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.exception.IndicatoreIndeterminatoException;
import zallavo.IDTE.studi2013.motore.calcolo.exception.IndicatoreNonCalcolabileException;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CE_SERVIZI;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CVPROD;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.RICAVI;
import zallavo.IDTE.studi2013.motore.common.calcolo.elementicontabili.VBS;

import java.lang.reflect.Method;

public class KC076 extends Indice {
    public static final String CODICE_INDICE = "KC076";

    public static final String DESCRIZIONE_DEFAULT = "Resa del capitale rispetto al valore aggiunto lordo";

    /**
     * Runs the named formula during construction, so the index is computed once the constructor
     * returns; a name with no matching parameterless method declared here fails with
     * NoSuchMethodException.
     */
    public KC076(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        // Class.toString returns "class " followed by the qualified name, so dropping the first
        // six characters leaves what Class.forName expects.
        Class classe = Class.forName(this.getClass().toString().substring(6));
        Method metodo = classe.getDeclaredMethod(formulaCO);
        // Any exception thrown inside the formula reaches the caller wrapped in
        // InvocationTargetException.
        metodo.invoke(this);
    }

    private void formulaStandard() throws Exception {
        // Read before the try so the finally block can test it; a value of 0 makes the denominator
        // 0.
        final double pond = calcolo.getPonderazioneMesi();

        // Built outside the try because the NaN handler needs it to read F01803.
        final CalcoliQuadroF formuleQuadroF = getFormuleQuadroF();
        try {
            final RICAVI formuleRicavi = getFormuleRicavi();
            final CVPROD formuleCvProd = getFormuleCvProd();
            final CE_SERVIZI formuleCeServizi = getFormuleCeServizi();
            final VBS formuleVBS = getFormuleVBS();

            final double Ricavi = getRicavi(formuleRicavi);
            final double AggiDerivantiDallaVenditaDiGeneriSoggettiAdAggioORicavoFisso = getAggiDerivantiDallaVenditaDiGeneriSoggettiAdAggioORicavoFisso(formuleRicavi);
            final double CVPROD_POS_EURO = getCVPROD_POS_EURO(formuleCvProd);
            final double SpesePerAcquistiDiServizi = getSpesePerAcquistiDiServizi(formuleCeServizi);
            final double AltriCostiPerServizi = getAltriCostiPerServizi(formuleQuadroF);
            final double OneriDiversiDiGestione = getOneriDiversiDiGestione(formuleQuadroF);
            final double AltriComponentiNegativiAlNettoDegliUtiliAgliAssociati = getAltriComponentiNegativiAlNettoDegliUtiliAgliAssociati(formuleQuadroF);
            final double ValoreDeiBeniStrumentaliMobili = getValoreDeiBeniStrumentaliMobili(formuleVBS);
            // For example, Ricavi 100000, aggi 0 and costs 30000, 10000, 5000, 2000 and 3000 give
            // a numerator of 50000; with VBS 200000 and pond 1 the result is 0.25.
            valoreCalcolato = (Ricavi + AggiDerivantiDallaVenditaDiGeneriSoggettiAdAggioORicavoFisso
                    - CVPROD_POS_EURO - SpesePerAcquistiDiServizi - AltriCostiPerServizi
                    - OneriDiversiDiGestione - AltriComponentiNegativiAlNettoDegliUtiliAgliAssociati)
                    / (ValoreDeiBeniStrumentaliMobili * pond);
            // A numerator of 0 over a zero denominator gives NaN, while 50000 over 0 gives
            // infinity.
            if (Double.isNaN(valoreCalcolato)) {
                throw new IndicatoreNonCalcolabileException();
            } else if (Double.isInfinite(valoreCalcolato)) {
                throw new IndicatoreIndeterminatoException();
            }
            // Reached only when the result is finite.
            stimaCoerenzaIndicatoreSegno();
        } catch (IndicatoreNonCalcolabileException nan) {
            valoreCalcolato = 0;
            calcolabile = 1;
            // With a NaN result, coerente depends only on F01803: above 0 gives 0, otherwise 1.
            final double costoGodimentoBeniTerziDiCuiBeniLocNonFin = formuleQuadroF.getF01803(calcolo.getPosizione());
            if (costoGodimentoBeniTerziDiCuiBeniLocNonFin > 0) {
                coerente = 0;
                return;
            } else {
                coerente = 1;
                return;
            }
        } catch (IndicatoreIndeterminatoException inf) {
            valoreCalcolato = 0;
            calcolabile = 1;
            coerente = 1;
            return;
        } finally {
            // Runs after a handler's return as well, so a zero weighting overrides coerente 1; for
            // example, pond 0 with numerator 50000 gives infinity, then coerente 1, then 0 here.
            if (pond == 0)
                coerente = 0;
        }
    }

    private CalcoliQuadroF getFormuleQuadroF() {
        final CalcoliQuadroF calcoliQuadroF = new CalcoliQuadroF();
        return calcoliQuadroF;
    }

    /**
     * Each section helper is built from the current position map, and formulaStandard asks for
     * each helper once.
     */
    private RICAVI getFormuleRicavi() throws Exception {
        final RICAVI formuleRicavi = new RICAVI(calcolo.getPosizione());
        return formuleRicavi;
    }

    private CVPROD getFormuleCvProd() throws Exception {
        final CVPROD formuleCvProd = new CVPROD(calcolo.getPosizione());
        return formuleCvProd;
    }

    private CE_SERVIZI getFormuleCeServizi() throws Exception {
        final CE_SERVIZI formuleCeServizi = new CE_SERVIZI(calcolo.getPosizione());
        return formuleCeServizi;
    }

    private VBS getFormuleVBS() throws Exception {
        final VBS formuleVBS = new VBS(calcolo.getPosizione());
        return formuleVBS;
    }

    private double getRicavi(RICAVI formuleRicavi) throws Exception {
        return formuleRicavi.getRICAVI();
    }

    private double getAggiDerivantiDallaVenditaDiGeneriSoggettiAdAggioORicavoFisso(RICAVI formuleRicavi) throws Exception {
        return formuleRicavi.getAggiDerivanteDallaVenditaDiGeneriSoggettiAdAggio();
    }

    private double getCVPROD_POS_EURO(CVPROD formuleCvProd) throws Exception {
        return formuleCvProd.getCVPROD_POS_EURO();
    }

    private double getSpesePerAcquistiDiServizi(CE_SERVIZI formuleCeServizi) throws Exception {
        return formuleCeServizi.getCE_SERVIZI_EURO();
    }

    private double getAltriCostiPerServizi(CalcoliQuadroF formuleQuadroF) throws Exception {
        return formuleQuadroF.getF01701(calcolo.getPosizione());
    }

    private double getOneriDiversiDiGestione(CalcoliQuadroF formuleQuadroF) throws Exception {
        return formuleQuadroF.getF02201(calcolo.getPosizione());
    }

    /**
     * Clamps a negative delta to zero so it never raises the numerator: -1500 becomes 0, while
     * 1500 stays 1500.
     */
    private double getAltriComponentiNegativiAlNettoDegliUtiliAgliAssociati(CalcoliQuadroF formuleQuadroF) throws Exception {
        return Math.max(formuleQuadroF.getDeltaComponentiNegativi(calcolo.getPosizione()), 0.0);
    }

    private double getValoreDeiBeniStrumentaliMobili(VBS formuleVBS) throws Exception {
        return formuleVBS.getVBS_EURO();
    }

    @Override
    public String getCodiceIndice() {
        return CODICE_INDICE;
    }

    @Override
    String getDescrizioneDefault() {
        return DESCRIZIONE_DEFAULT;
    }

}
