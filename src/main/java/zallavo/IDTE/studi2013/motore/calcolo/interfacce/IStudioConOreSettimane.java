/*
 * Contract returning two string field codes that implementers supply to callers.
 */
package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

public interface IStudioConOreSettimane {

	String getCodiceOldCampoOreSettimanali();
	
	String getCodiceOldCampoSettimaneNellAnno();
}
