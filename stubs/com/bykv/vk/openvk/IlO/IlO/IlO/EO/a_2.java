/* Stand-in for the ad SDK's render target type (the ad SDK is not rebuilt): the project only names it. */
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

public interface a_2 {
}
