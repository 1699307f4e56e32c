package zallavo.IDTE.studi2013.controlli.building.controlli;

import zallavo.IDTE.studi2013.beansModel.NonCoerenzaException;
import zallavo.IDTE.studi2013.controlli.GericoControllo;

import java.util.Hashtable;

/**
 * Interfaccia per i costruttori di controlli.
 */

public interface CostruttoreControllo
{
	/**
	 * @param unControllo Specifica del controllo.
	 * @param parameterModel Modello parametri di acquisizione
	 * @return GericoControllo.
	 * @throws NonCoerenzaException In caso di inconsistenza.
	 */
	public GericoControllo costruisci(String[] unControllo, Hashtable parameterModel) throws NonCoerenzaException;

}
