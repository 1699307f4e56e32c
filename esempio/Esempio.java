/*
 * Runs a command-line walk-through of the library, taking a study code and a model from the
 * arguments or from defaults. It prints the years from 2011 to 2013 in which the study is evolved
 * and two flags for the study. It then resolves the model type and prints the weight of each
 * gravity. Next it registers a filter in the shared static ApplicationContext, which must happen
 * before ManagerFiltri runs the filters. Last, it tries to build the first telematic filter by
 * class name.
 */
package esempio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zallavo.IDTE.studi2013.filtri.ManagerFiltri;
import zallavo.IDTE.studi2013.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2013.libreria.gerico.CodiciStudio.CodiciStudioService;
import zallavo.IDTE.studi2013.libreria.gerico.TipologieGravita;
import zallavo.IDTE.studi2013.libreria.gerico.TipologieModelliDichiarazione;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2013.libreria.xml.controlli.GravitaType;

/**
 * Esempio d'uso della libreria:
 * java -cp target/classes esempio/Esempio.java [CODICE_STUDIO [MODELLO]]
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		// Missing arguments fall back to the defaults, so running with no arguments uses study
		// VG68U and model 1.
		String codiceStudio = args.length > 0 ? args[0] : "VG68U";
		String modello = args.length > 1 ? args[1] : "1";

		List<Integer> anniEvoluzione = new ArrayList<Integer>();
		// Both bounds are inclusive, so three years are checked and any matches are listed in
		// ascending order.
		for (int anno = 2011; anno <= 2013; anno++) {
			if (CodiciStudioService.isStudioEvolutoAnno(codiceStudio, anno)) {
				anniEvoluzione.add(anno);
			}
		}
		System.out.println("Studio " + codiceStudio + " evoluto negli anni: " + anniEvoluzione);
		System.out.println("Lavoro autonomo: " + CodiciStudioService.isLavoroAutonomo(codiceStudio));
		System.out.println("Doppio quadro contabile: " + CodiciStudioService.hasDoppioQuadroContabile(codiceStudio));

		TipologieModelliDichiarazione tipologia = TipologieModelliDichiarazione.impostaTipologia(modello);
		// isAutonomo is only reached for a valid model, since the tests expect it to throw
		// IllegalArgumentException for an invalid one such as "11".
		if (tipologia == TipologieModelliDichiarazione.MODELLO_DICHIARAZIONE_ERRATO) {
			System.out.println("Modello " + modello + ": non valido");
		} else {
			System.out.println("Modello " + modello + ": " + tipologia + ", autonomo: "
					+ TipologieModelliDichiarazione.isAutonomo(modello));
		}

		for (GravitaType gravita : GravitaType.values()) {
			// The weights printed follow the order of GravitaType: 0, 4, 8, 14 and 16.
			System.out.println("Gravita' " + gravita + ": " + TipologieGravita.impostaGravita(gravita).gravita());
		}

		// Il chiamante registra i propri filtri per la tipologia, poi ManagerFiltri li esegue.
		TipologieFiltri tipologiaFiltro = TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI;
		// The filter's only effect is to overwrite params[1] in the shared array, which is how its
		// result reaches the caller.
		Filtro attivaCorrettivi = params -> params[1] = Boolean.TRUE;
		// The registration replaces any earlier list for this type and stays in static state after
		// main returns.
		ApplicationContext.setListaFiltri(tipologiaFiltro, Collections.singletonList(attivaCorrettivi));
		Object[] params = { codiceStudio, Boolean.FALSE };
		// The snapshot is taken before filtering because the array is changed in place, for
		// example [VG68U, false] becomes [VG68U, true].
		String prima = Arrays.toString(params);
		ManagerFiltri managerFiltri = new ManagerFiltri();
		managerFiltri.filtra(tipologiaFiltro, params);
		System.out.println("Filtro " + tipologiaFiltro + ": " + prima + " -> " + Arrays.toString(params));

		String classeTelematico = managerFiltri.caricaFiltriTelematico().get(0).getClassName();
		// A class that cannot be found or built comes back as CaricamentoFiltriException, so that
		// case is reported instead of ending the run.
		try {
			managerFiltri.creaIstanzaFiltro(classeTelematico);
			System.out.println("Filtro " + classeTelematico + " caricato");
		} catch (CaricamentoFiltriException e) {
			System.out.println("Filtro " + classeTelematico + " non presente in questa libreria (CaricamentoFiltriException)");
		}
	}
}
