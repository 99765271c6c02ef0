/* Stand-in for the ad SDK's view controller type (the ad SDK is not rebuilt): the project only names it. */
package o0;

public interface a_2 {
}
