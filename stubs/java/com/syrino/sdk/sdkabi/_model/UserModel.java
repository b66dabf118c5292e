// Stand-in for the video-talk SDK's com.syrino.sdk.sdkabi._model.UserModel (SDK not available):
// a talk participant as named in CallbackStartTalk; the app reads nothing from it.
package com.syrino.sdk.sdkabi._model;

public class UserModel {
}
