/*
 * Unchecked ArithmeticException subtype that adds no fields or behaviour of its own.
 */
package zallavo.IDTE.studi2013.motore.calcolo.exception;

public class IndicatoreIndeterminatoException extends ArithmeticException{

	private static final long serialVersionUID = -8818382812539901584L;

}
