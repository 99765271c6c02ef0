/* Stand-in for the outside stream writer type (not served): the project only names it. */
package M2;

public interface c_2 {
}
