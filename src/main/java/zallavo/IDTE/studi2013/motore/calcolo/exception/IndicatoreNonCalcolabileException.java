/*
 * Another unchecked ArithmeticException subtype, with no state or logic beyond its parent.
 */
package zallavo.IDTE.studi2013.motore.calcolo.exception;

public class IndicatoreNonCalcolabileException extends ArithmeticException{

	private static final long serialVersionUID = -4348792992175095297L;

}
