/* Stand-in for the ad SDK's video player settings type (the ad SDK is not rebuilt): the project only names it. */
package k0;

public interface b_2 {
}
