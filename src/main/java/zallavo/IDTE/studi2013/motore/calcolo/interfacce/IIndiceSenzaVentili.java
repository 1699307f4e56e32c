package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

/*Interfaccia che indica la non applicabilita' dei ventili ad un indice.
 */
public interface IIndiceSenzaVentili {

}
