/*
 * On each push token response, registers the response's endpointArn with the CoLocator client
 * under the alias key "snsEndpoint".
 */
package london.secondscreen.nottinghill;

import london.secondscreen.MyApplication;
import london.secondscreen.api.response.CreateResponse;

import net.crowdconnected.androidcolocator.CoLocator;

public class NottingHillApplication extends MyApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onPushTokenResponse(CreateResponse pushToken) {
		CoLocator.instance().addAlias("snsEndpoint", pushToken.endpointArn);
	}


}
