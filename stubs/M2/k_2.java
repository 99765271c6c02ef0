/* Stand-in for the outside stream reader type (not served): the project only names it. */
package M2;

public interface k_2 {
}
