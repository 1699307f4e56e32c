/*
 * Decides whether a position falls under this index from its primary and three secondary study
 * codes, then sets coerente from the sum of CalcoliUtili.getRimanenzeUltra and getEsistenzeUltra
 * for that position. The constructor runs the formula method named by formulaCO through
 * reflection, so formula1 has already run when construction ends. formula1 calls
 * valutaApplicabilitaCodiciStudio, which checks each code against a fixed static list through
 * verificaPresenza. The verdict is stored in mFlagApplicabilita, which getFlagApplicabilita later
 * reports. valoreCalcolato is always 0, so the outcome is carried only by coerente and the
 * applicability flag.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceConApplicabilita;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Answers the applicability interface through mFlagApplicabilita, which formula1 sets on each of
 * its branches.
 */
public class KE001 extends IndiceNice implements IIndiceSenzaVentili, IIndiceConApplicabilita {
    public static final String CODICE_INDICE = "KE001";

    public static final String DESCRIZIONE_DEFAULT = "Incoerenza A - Incoerenza nel valore delle rimanenze finali e/o delle esistenze iniziali relative ad opere, forniture e servizi di durata ultrannuale";

    /**
     * Filled once by the static block when the class loads and only read afterwards. Every entry
     * is upper case, which matches the upper-casing of the position's codes before lookup. Lookups
     * use List.contains, a linear scan with case-sensitive String equality.
     */
    private static final List<String> LISTA_CODICI_STUDIO_DI_APPLICAZIONE = new ArrayList<String>();

    static {
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG41U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG57U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG90U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG91U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG92U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG93U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG94U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG95U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG96U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG98U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UG99U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK26U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK28U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UK30U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM41U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM47U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM80U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM81U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM82U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM83U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM84U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM85U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM86U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM87U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("UM88U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG31U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG33U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG34U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG36U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG37U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG38U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG39U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG44U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG46U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG48U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG51U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG52U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG53U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG54U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG55U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG58U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG60U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61C");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61D");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61E");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61F");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61G");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG61H");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG67U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG68U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG70U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG72A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG72B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG73B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG74U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG76U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG77U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG78U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG79U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG81U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG82U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG83U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG85U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG87U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG88U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VG89U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK08U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK16U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VK19U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM01U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM02U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03C");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM03D");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM04U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM05U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM06A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM06B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM07U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM08U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM09A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM09B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM10U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM11U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM12U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM13U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM15A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM15B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM16U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM17U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM18A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM18B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM19U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM20U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21C");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21D");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM21E");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM22C");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM23U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM24U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM25A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM25B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM27A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM27B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM28U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM29U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM30U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM31U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM32U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM33U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM34U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM35U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM36U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM37U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM39U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM40A");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM40B");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM42U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM43U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM44U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM45U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM46U");
        LISTA_CODICI_STUDIO_DI_APPLICAZIONE.add("VM48U");

    }

    /**
     * Holds 0 when formula1 last found the position applicable and 1 when it did not; it keeps the
     * default 0 until formula1 runs.
     */
    private int mFlagApplicabilita;

    /**
     * Same construction path as the other indices in this package: the formula named by formulaCO
     * is chosen at run time and executed immediately.
     */
    public KE001(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
        super(calcolo, descrizione, ventilatore);
        // Dropping the leading "class " from Class.toString leaves the qualified name that forName
        // needs.
        Class classe = Class.forName(this.getClass().toString().substring(6));
        // Finds only methods declared in this class, including private ones such as formula1; a
        // wrong name throws NoSuchMethodException.
        Method metodo = classe.getDeclaredMethod(formulaCO);
        metodo.invoke(this);
    }

    private void formula1() throws Exception {

        // Set before the applicability test so both branches leave it at 0.
        valoreCalcolato = 0;

        // These strings are keys into the position map, naming the field for the primary code and
        // the fields for the three secondary codes.
        final boolean isApplicabile = valutaApplicabilitaCodiciStudio(calcolo.getPosizione(), "CodiceStudio",
                "CodiceStudioSecondario2", "CodiceStudioSecondario3", "CodiceStudioSecondario4",
                LISTA_CODICI_STUDIO_DI_APPLICAZIONE);

        if (isApplicabile) {

            mFlagApplicabilita = 0;

            final Hashtable posizione = calcolo.getPosizione();

            // For example, 1200 plus 0 gives 1200, and 500 plus -500 gives 0.
            final double valoreCondizione = CalcoliUtili.getRimanenzeUltra(posizione) + CalcoliUtili.getEsistenzeUltra(posizione);

            // Any nonzero sum, positive or negative, gives coerente 1; only an exact total of 0
            // gives 0, so in the example above 1200 gives 1 and the cancelling pair gives 0.
            if (valoreCondizione != 0) {
                coerente = 1;
            } else {
                coerente = 0;
            }

        } else { // indicatore non applicabile

            // A position outside the list is always left with coerente 0, whatever its values.
            mFlagApplicabilita = 1;
            coerente = 0;

        }

    }

    /**
     * Returns true only when the primary code is in the list and each secondary code is either
     * empty or in the list. A primary that is in the list with three empty secondaries passes,
     * while any nonempty secondary missing from the list fails.
     */
    private boolean valutaApplicabilitaCodiciStudio(Map posizione, String codiceCampoStudio, String codiceCampoStudioSecondario2,
                                                    String codiceCampoStudioSecondario3, String codiceCampoStudioSecondario4, List<String> listaCodiciStudioDiApplicazione) {

        // Each of the four keys must map to a String: a missing key gives null, and toUpperCase
        // then throws NullPointerException. Upper-casing lets a lower-case code match its list
        // entry. Unlike the secondary codes, an empty primary code is never in the list, so it
        // makes the position non-applicable.
        String codiceStudio = ((String) posizione.get(codiceCampoStudio)).toUpperCase();
        String codiceStudioSecondario2 = ((String) posizione.get(codiceCampoStudioSecondario2)).toUpperCase();
        String codiceStudioSecondario3 = ((String) posizione.get(codiceCampoStudioSecondario3)).toUpperCase();
        String codiceStudioSecondario4 = ((String) posizione.get(codiceCampoStudioSecondario4)).toUpperCase();

        // vero se il codicestudio è presente nella lista
        boolean presenzaCodiceStudio = listaCodiciStudioDiApplicazione.contains(codiceStudio);

        // se il codicestudiosecondario2 è "" allora la condizione è vera altrimenti occorre andare a cercare
        // se esiste nella lista
        boolean presenzaCodiceStudioSecondario2 = verificaPresenza(codiceStudioSecondario2, listaCodiciStudioDiApplicazione);

        // se il codicestudiosecondario3 è "" allora la condizione è vera altrimenti occorre andare a cercare
        // se esiste nella lista
        boolean presenzaCodiceStudioSecondario3 = verificaPresenza(codiceStudioSecondario3, listaCodiciStudioDiApplicazione);

        // se il codicestudiosecondario4 è "" allora la condizione è vera altrimenti occorre andare a cercare
        // se esiste nella lista
        boolean presenzaCodiceStudioSecondario4 = verificaPresenza(codiceStudioSecondario4, listaCodiciStudioDiApplicazione);

        // All four lookups have already run before this conjunction, so the short circuit only
        // skips reading booleans that are already computed.
        boolean condizione = presenzaCodiceStudio && presenzaCodiceStudioSecondario2 && presenzaCodiceStudioSecondario3
                && presenzaCodiceStudioSecondario4;

        return condizione;
    }

    /**
     * An empty code counts as present so that unused secondary slots do not block applicability. A
     * blank code made only of spaces is neither empty nor in the list, so it returns false.
     */
    private boolean verificaPresenza(String codiceStudio, List<String> listaCodiciStudioDiApplicazione) {
        if (codiceStudio.equals("") || listaCodiciStudioDiApplicazione.contains(codiceStudio))
            return true;
        else
            return false;
    }

    /**
     * Reports the value left by the last formula1 run.
     */
    @Override
    public int getFlagApplicabilita() {
        // 0 = applicabile
        // 1 = non applicabile
        return mFlagApplicabilita;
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
