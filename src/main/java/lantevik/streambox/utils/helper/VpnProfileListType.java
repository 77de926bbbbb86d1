/*
 * Gives Gson the generic List of VpnProfile type for reading stored profiles.
 */
package lantevik.streambox.utils.helper;

import model.VpnProfile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VpnProfileListType extends TypeToken<List<VpnProfile>> {
}
