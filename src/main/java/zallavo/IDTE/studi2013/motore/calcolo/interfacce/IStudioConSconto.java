/*
 * Two-step contract: isApplicabile tests a Hashtable of parameters, then applicaSconto acts on
 * that table and an Esito.
 */
package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

import zallavo.IDTE.studi2013.v8e1moto.Esito;

import java.util.Hashtable;

public interface IStudioConSconto {
	String FLAG_SCONTO_DISATTIVO = "FLAG_SCONTO_DISATTIVO";

	boolean isApplicabile(Hashtable parametri) throws Exception;

	void applicaSconto(Hashtable parametri, Esito esito) throws Exception;
}
