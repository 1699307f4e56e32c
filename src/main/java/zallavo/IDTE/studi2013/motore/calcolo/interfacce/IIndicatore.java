/*
 * Contract exposing a code string and a description string from implementers.
 */
package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

public interface IIndicatore {

	String getCodiceIndice();

	String getDescrizione();
}
