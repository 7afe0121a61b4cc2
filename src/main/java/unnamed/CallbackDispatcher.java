/*
 * Holds one callback object whose kind, fixed at construction, picks how each interface method
 * casts target and what it does with the call. onMessage turns replies from outgoing channel calls
 * into success or failure outcomes, except kind 0, which reads a JSON handled flag for key events.
 * The list-argument onMethodCall serves incoming host calls that register instances or test an
 * SslError, and the ChannelCall overload serves audio playback and navigation methods.
 * onImageAvailable feeds camera frames to an ML Kit barcode scanner and attaches success, failure
 * and completion listeners, the success one being another CallbackDispatcher of kind 4. The other
 * methods ignore kind and forward to target after a cast, so target must have the type the called
 * method expects or a ClassCastException follows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.Image;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

// Shared callback object; kind selects which target type is served.
public final class CallbackDispatcher implements ReplyListener, ResultListener, TaskMapper, MessageCallHandler, ItemConsumer, FrameAnalyzer, CompletionListener, FailureListener, ZoomSuggestionOptions.ZoomCallback, ChannelCallHandler, VoidMapper
{

	/**
	 * Selects the branch in each switch. A kind with no case in a switch falls to that switch's
	 * default, so an unlisted value is treated as the default target type, not rejected.
	 */
	public final int kind;
	/**
	 * The object each method casts and delegates to. No type check comes before the casts, so its
	 * runtime type must match what the method used with this kind expects.
	 */
	public final Object target;

	public CallbackDispatcher(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 0 expects a JSON object whose handled flag goes to the key response handler. Every
	 * other kind expects a reply list: two or more entries mean an error of code, message and
	 * details, fewer mean success, and a non-list means the channel could not be reached.
	 */
	@Override
	public void onMessage(Object message)
	{
		// Stays false when the reply is null or the JSON holds no boolean handled, so the key
		// event is reported as not handled.
		boolean handled = false;
		// Shared success value handed to the reply callbacks when a list reply carries no error.
		UnitValue unit = UnitValue.INSTANCE;
		switch (kind)
		{
			case 0:
			CallDispatcher dispatcher = ((CallDispatcher) target);
			if (message != null)
			{
				try
				{
					JSONObject json = ((JSONObject)message);
					// getBoolean throws JSONException when the key is missing or not a boolean;
					// the catch only logs it, leaving handled false.
					handled = json.getBoolean("handled");
				}
				catch (JSONException exception)
				{
					Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception);
				}
			}
			// Reached after a parse failure too, so the key handler still gets an answer for every
			// reply that gets this far.
			KeyResponseHandler payload = (KeyResponseHandler) dispatcher.payload;
			payload.onResponse(handled);
			break;
			case 12:
			ResultCallback reply = ((ResultCallback) target);
			// Example: a reply of ["code", "msg", null] becomes a ChannelError with null details
			// and a failure outcome, while an empty or one-element list becomes a success outcome
			// carrying the unit value.
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					// getClass() serves only as a null check: a null code throws
					// NullPointerException before the String cast.
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					// The third entry is the details; null stays null and any other value is cast
					// to String.
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply.invoke(new CallOutcome(result));
				}
				else
				{
					reply.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				// A non-list reply, null included, becomes a channel-error whose message names the
				// channel used with this kind.
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply.invoke(new CallOutcome(result));
			}
			break;
			// This case, the ones after it and the default repeat the kind 12 handling and differ
			// only in the channel name written into the connection error.
			case 13:
			ResultCallback reply_1 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_1.invoke(new CallOutcome(result));
				}
				else
				{
					reply_1.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_1.invoke(new CallOutcome(result));
			}
			break;
			case 14:
			ResultCallback reply_2 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_2.invoke(new CallOutcome(result));
				}
				else
				{
					reply_2.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_2.invoke(new CallOutcome(result));
			}
			break;
			case 15:
			ResultCallback reply_3 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_3.invoke(new CallOutcome(result));
				}
				else
				{
					reply_3.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_3.invoke(new CallOutcome(result));
			}
			break;
			case 16:
			ResultCallback reply_4 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_4.invoke(new CallOutcome(result));
				}
				else
				{
					reply_4.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_4.invoke(new CallOutcome(result));
			}
			break;
			case 17:
			ResultCallback reply_5 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_5.invoke(new CallOutcome(result));
				}
				else
				{
					reply_5.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_5.invoke(new CallOutcome(result));
			}
			break;
			case 19:
			ResultCallback reply_6 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_6.invoke(new CallOutcome(result));
				}
				else
				{
					reply_6.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_6.invoke(new CallOutcome(result));
			}
			break;
			case 20:
			ResultCallback reply_7 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_7.invoke(new CallOutcome(result));
				}
				else
				{
					reply_7.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_7.invoke(new CallOutcome(result));
			}
			break;
			case 21:
			ResultCallback reply_8 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_8.invoke(new CallOutcome(result));
				}
				else
				{
					reply_8.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_8.invoke(new CallOutcome(result));
			}
			break;
			case 22:
			ResultCallback reply_9 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_9.invoke(new CallOutcome(result));
				}
				else
				{
					reply_9.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.HttpAuthHandler.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_9.invoke(new CallOutcome(result));
			}
			break;
			case 24:
			ResultCallback reply_10 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_10.invoke(new CallOutcome(result));
				}
				else
				{
					reply_10.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PermissionRequest.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_10.invoke(new CallOutcome(result));
			}
			break;
			case 25:
			ResultCallback reply_11 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_11.invoke(new CallOutcome(result));
				}
				else
				{
					reply_11.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PrivateKey.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_11.invoke(new CallOutcome(result));
			}
			break;
			case 26:
			ResultCallback reply_12 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_12.invoke(new CallOutcome(result));
				}
				else
				{
					reply_12.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificate.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_12.invoke(new CallOutcome(result));
			}
			break;
			case 27:
			ResultCallback reply_13 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_13.invoke(new CallOutcome(result));
				}
				else
				{
					reply_13.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_13.invoke(new CallOutcome(result));
			}
			break;
			// Any kind without a case above lands here, so its connection error names the SslError
			// channel.
			default:
			ResultCallback reply_15 = ((ResultCallback) target);
			if (message instanceof List)
			{
				List list = (List)message;
				if (list.size() > 1)
				{
					String string;
					Object obj = list.get(0);
					obj.getClass();
					string = (String) obj;
					String string2;
					Object obj2 = list.get(1);
					obj2.getClass();
					string2 = (String) obj2;
					Object obj3 = list.get(2);
					ChannelError error = new ChannelError(string, string2, obj3 == null ? null : (String)list.get(2));

					FailureResult result = new FailureResult(error);
					reply_15.invoke(new CallOutcome(result));
				}
				else
				{
					reply_15.invoke(new CallOutcome(unit));
				}
			}
			else
			{
				ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslError.pigeon_newInstance'.", "");

				FailureResult result = new FailureResult(error);
				reply_15.invoke(new CallOutcome(result));
			}
			break;
		}
	}

	/**
	 * Kind 4 is the success handler built in onImageAvailable for a barcode scan; every other kind
	 * forwards the result to a ResultHandler.
	 */
	@Override
	public void onResult(Object parameter)
	{
		switch (kind)
		{
			case 4:
			((ScanSuccessHandler) target).handle(parameter);
			break;
			default:
			((ResultHandler) target).handle(parameter);
			break;
		}
	}

	/**
	 * Ignores kind and passes t to the TaskFunction target; the returned value is cast to
	 * WorkTask, so the function must return one.
	 */
	@Override
	public WorkTask apply(Object t)
	{
		TaskFunction call_1 = (TaskFunction) target;
		return (WorkTask) call_1.invoke(t);
	}

	/**
	 * Serves an incoming host call whose arguments come as a list, and answers through reply with
	 * either a one-element result list or a three-element error list of code, message and details.
	 */
	@Override
	public void onMethodCall(Object arguments, MessageReply reply)
	{
		switch (kind)
		{
			case 18:
			HostApi pigeonApi = ((HostApi) target);
			// getClass() null-checks the argument list. It and the casts below run outside the
			// try, so a null or badly typed argument throws to the caller instead of becoming an
			// error reply.
			arguments.getClass();
			List list_1 = (List)arguments;
			Object _nativeWebViewArg = list_1.get(0);
			_nativeWebViewArg.getClass();
			// The first argument must be a Long; it is the identifier under which the new listener
			// is stored in the instance manager.
			long nativeWebViewArg = (Long) _nativeWebViewArg;
			List wrapped;
			try
			{
				// Registers a new HostListener bound to this API; on success the reply is a list
				// holding a single null.
				pigeonApi.registrar.instanceManager.addInstance(nativeWebViewArg, new HostListener(pigeonApi));
				wrapped = Collections.singletonList(null);
			}
			catch (Throwable exception)
			{
				// A ChannelError keeps its own code, message and details; any other Throwable
				// becomes its simple class name, its toString text and a string with its cause and
				// stack trace.
				if (exception instanceof ChannelError)
				{
					ChannelError error = (ChannelError)exception;
					String s = error.errorMessage;
					Object o = error.details;
					wrapped = Arrays.asList(error.code, s, o);
				}
				else
				{
					wrapped = Arrays.asList(exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
				}
			}
			reply.reply(wrapped);
			break;
			case 23:
			HostApi pigeonApi_1 = ((HostApi) target);
			arguments.getClass();
			List list_1_1 = (List)arguments;
			Object _hostArg_1 = list_1_1.get(0);
			_hostArg_1.getClass();
			long hostArg = (Long) _hostArg_1;
			// The second argument is passed unchecked as the name for the new NamedHostChannel, so
			// a null here is passed on as null.
			String hostArg_1 = (String)list_1_1.get(1);
			List wrapped_1;
			try
			{
				pigeonApi_1.registrar.instanceManager.addInstance(hostArg, new NamedHostChannel(hostArg_1, pigeonApi_1));
				wrapped_1 = Collections.singletonList(null);
			}
			catch (Throwable exception)
			{
				if (exception instanceof ChannelError)
				{
					ChannelError error = (ChannelError)exception;
					String s = error.errorMessage;
					Object o = error.details;
					wrapped_1 = Arrays.asList(error.code, s, o);
				}
				else
				{
					wrapped_1 = Arrays.asList(exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
				}
			}
			reply.reply(wrapped_1);
			break;
			default:
			// The default serves the SslError query: the first argument is the native SslError,
			// the second the enum type to test, and the reply is whether the error includes that
			// type.
			SslErrorApi pigeonApi_2 = ((SslErrorApi) target);
			arguments.getClass();
			List list_2 = (List)arguments;
			Object _errorArg = list_2.get(0);
			_errorArg.getClass();
			SslError errorArg = (SslError) _errorArg;
			Object _typeArg = list_2.get(1);
			_typeArg.getClass();
			SslErrorType typeArg = (SslErrorType) _typeArg;
			List wrapped_2;
			try
			{
				// Maps the Dart-side error type to the native SslError constant.
				int value = SslError.SSL_EXPIRED;
				// Example: NOT_YET_VALID maps to SSL_NOTYETVALID and the reply is
				// hasError(SSL_NOTYETVALID); EXPIRED keeps the initial SSL_EXPIRED; UNKNOWN
				// throws, and the catch turns that into an error reply naming
				// IllegalArgumentException.
				switch (typeArg)
				{
					case DATE_INVALID:
						value = SslError.SSL_DATE_INVALID;
						break;
					case EXPIRED:
						break;
					case ID_MISMATCH:
						value = SslError.SSL_IDMISMATCH;
						break;
					case INVALID:
						value = SslError.SSL_INVALID;
						break;
					case NOT_YET_VALID:
						value = SslError.SSL_NOTYETVALID;
						break;
					case UNTRUSTED:
						value = SslError.SSL_UNTRUSTED;
						break;
					case UNKNOWN:
						throw new IllegalArgumentException(typeArg + " doesn't represent a native value.");
					default:
						value = -1;
						break;
				}

				wrapped_2 = Collections.singletonList(errorArg.hasError(value));
			}
			catch (Throwable exception)
			{
				if (exception instanceof ChannelError)
				{
					ChannelError error = (ChannelError)exception;
					String s = error.errorMessage;
					Object o = error.details;
					wrapped_2 = Arrays.asList(error.code, s, o);
				}
				else
				{
					wrapped_2 = Arrays.asList(exception.getClass().getSimpleName(), exception.toString(), "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
				}
			}
			reply.reply(wrapped_2);
			break;
		}
	}

	/**
	 * Raises pendingCount under the processor's lock before handing the item on, so code that
	 * reads the count under the same lock sees the increment; process itself runs outside the
	 * lock.
	 */
	@Override
	public void onEvent(ProcessItem parameter)
	{
		CountingProcessor processor = (CountingProcessor) target;
		synchronized (processor.lock)
		{
			processor.pendingCount++;
		}
		processor.process(parameter);
	}

	/**
	 * Runs once per camera frame: it drops frames while throttled, builds an ML Kit InputImage,
	 * and starts a scan whose listeners take over the frame. Early exits either close reader
	 * directly or call finishFrame with the shared frameReleased flag and bitmap holder.
	 */
	@Override
	public void onImageAvailable(CameraFrame reader)
	{
		FrameInfo info = reader.imageInfo;
		ScannerPlugin qrCodeScanPlugin = (ScannerPlugin) target;
		String errorText = null;
		Image mediaImage = reader.source.getImage();
		// Without a backing Image there is nothing to scan, so the frame is closed at once.
		if (mediaImage == null)
		{
			reader.close();
			return;
		}
		ScanEventSink eventSink = qrCodeScanPlugin.eventSink;
		// At NORMAL speed one frame is scanned per timeout window; while isBusy is set, arriving
		// frames are closed unscanned.
		if (qrCodeScanPlugin.detectionSpeed == DetectionSpeed.NORMAL && qrCodeScanPlugin.isBusy)
		{
			reader.close();
			return;
		}
		if (qrCodeScanPlugin.detectionSpeed == DetectionSpeed.NORMAL)
		{
			qrCodeScanPlugin.isBusy = true;
			// isBusy is set here and not cleared in this method; a ScannerTask is posted to run on
			// the main looper after timeoutMillis.
			new Handler(Looper.getMainLooper()).postDelayed(new ScannerTask(0, qrCodeScanPlugin), qrCodeScanPlugin.timeoutMillis);
		}
		InputImage image = null;
		// Holds the inverted bitmap when one is made; it is passed with the frame to finishFrame
		// and to each listener.
		ValueHolder bitmap = new ValueHolder();
		// Shared by finishFrame and the three listeners created below, so all of them see the same
		// released state for this frame.
		AtomicBoolean frameReleased = new AtomicBoolean(false);
		try
		{
			if (qrCodeScanPlugin.invertImage)
			{
				// With invertImage set the frame goes through a Bitmap; the intermediate bitmap is
				// recycled in finally even when the transform throws, and only the transform's
				// result is kept in the holder.
				Bitmap br = FrameBitmaps.toBitmap(reader);
				try
				{
					bitmap.value = BitmapTransform.apply(br);
				}
				finally
				{
					br.recycle();
				}
				image = InputImage.fromBitmap((Bitmap) bitmap.value, info.getRotationDegrees());
			}
			else
			{
				// Otherwise the converter builds the InputImage straight from the media Image
				// using the frame's rotation.
				image = qrCodeScanPlugin.imageConverter.convert(mediaImage, info.getRotationDegrees());
			}
		}
		catch (Exception exception)
		{
			ScannerPlugin.finishFrame(frameReleased, bitmap, reader);
			// The localized message is preferred; toString is the fallback when it is null, so the
			// sink still gets error text.
			errorText = exception.getLocalizedMessage();
			if (errorText == null)
			{
				errorText = exception.toString();
			}
			eventSink.sendError(errorText);
			return;
		}
		image.getClass();
		BarcodeScanner scanner = qrCodeScanPlugin.barcodeScanner;
		// With no scanner the frame is released and the method returns without sending an error.
		if (scanner == null)
		{
			ScannerPlugin.finishFrame(frameReleased, bitmap, reader);
			return;
		}
		try
		{
			WorkTask processTask = scanner.process(image);
			ScanSuccessHandler onSuccess = new ScanSuccessHandler(qrCodeScanPlugin, reader, image, frameReleased, bitmap);
			// Kind 4 routes onResult to the ScanSuccessHandler, which is given the plugin, frame,
			// image, flag and bitmap holder.
			CallbackDispatcher dispatcher = new CallbackDispatcher(4, onSuccess);
			// The cast expects the scanner to return a WorkTaskImpl; any other task type throws
			// ClassCastException here, which the catch below reports as a scan error.
			WorkTaskImpl task = (WorkTaskImpl) processTask;
			// All three listeners run on the MAIN executor.
			TaskExecutor executor = ListenerExecutors.MAIN;
			task.addSuccessListener(executor, dispatcher);
			task.addFailureListener(executor, new ScanFailureListener(qrCodeScanPlugin, frameReleased, bitmap, reader));
			task.addCompleteListener(executor, new ScanCompleteListener(frameReleased, bitmap, reader));
			return;

		}
		catch (Exception exception)
		{
			ScannerPlugin.finishFrame(frameReleased, bitmap, reader);
			errorText = exception.getLocalizedMessage();
			if (errorText == null)
			{
				errorText = exception.toString();
			}
			eventSink.sendError(errorText);
			return;
		}
	}

	/**
	 * Kind 10 plays or stops audio from raw sample bytes; any other kind configures navigation or
	 * reports its status. Unknown method names are answered with notImplemented.
	 */
	@Override
	public void onMethodCall(ChannelCall call, CallResult result)
	{
		switch (kind)
		{
			case 10:
			ToneAudioPlayer audioPlayer = ((ToneAudioPlayer) target);
			String method = call.method;
			if (Objects.equals(method, "play"))
			{
				Object arguments = call.arguments;
				byte[] wavBytes = null;
				if (arguments instanceof byte[])
				{
					wavBytes = (byte[]) arguments;
				}
				// The bytes are accepted only when non-empty, at most 4,000,000 long and of even
				// length; for example 3 bytes fails the parity test and a null or non-array
				// argument fails at once, both giving invalid_pcm.
				if (wavBytes != null && wavBytes.length != 0 && wavBytes.length <= 4000000 && wavBytes.length % 2 == 0)
				{
					try
					{
						// Stops any earlier playback before the tempFile and mediaPlayer fields
						// are replaced.
						audioPlayer.stop();
						// The new temp file lives in the app cache directory with the given prefix
						// and a .wav suffix, and receives the bytes returned by pcmToWav.
						File file = File.createTempFile("propilot_morse_", ".wav", audioPlayer.context.getCacheDir());
						audioPlayer.tempFile = file;
						byte[] wav = ToneAudioPlayer.pcmToWav(wavBytes);
						FileOutputStream out = new FileOutputStream(file);
						try
						{
							out.write(wav);
						}
						catch (Throwable exception_1)
						{
							// On a write failure Closer.close gets the stream together with the
							// pending exception before it is rethrown; the outer catch then stops
							// the player and reports audio_failed.
							Closer.close(out, exception_1);
							throw exception_1;
						}
						out.close();
						MediaPlayer mediaPlayer = new MediaPlayer();
						audioPlayer.mediaPlayer = mediaPlayer;
						mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
						mediaPlayer.setDataSource(file.getAbsolutePath());
						// The completion listener gets the audio player so it can act on it when
						// playback ends.
						mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(audioPlayer));
						// prepare is the blocking MediaPlayer call, so the source is loaded before
						// start runs and before success is reported.
						mediaPlayer.prepare();
						mediaPlayer.start();
						result.success(null);
					}
					catch (Exception exception_2)
					{
						// Any failure from file creation through start stops the player and
						// reports audio_failed with the exception message.
						audioPlayer.stop();
						result.error("audio_failed", exception_2.getMessage(), null);
					}
				}
				else
				{
					result.error("invalid_pcm", "Invalid audio", null);
				}
			}
			else if (Objects.equals(method, "stop"))
			{
				audioPlayer.stop();
				result.success(null);
			}
			else
			{
				result.notImplemented();
			}
			break;
			default:
			NavigationPlugin nativeNavigationPlugin = ((NavigationPlugin) target);
			method = call.method;
			if (Objects.equals(method, "configure"))
			{
				// Each flag is true only when its argument equals Boolean.TRUE; a missing, null or
				// non-boolean value switches it off. applyConfiguration runs after all four fields
				// are set.
				Object obj = call.argument("volume");
				boolean volume = Objects.equals(obj, Boolean.TRUE);
				nativeNavigationPlugin.volumeEnabled = volume;

				obj = call.argument("nmea");
				boolean nmea = Objects.equals(obj, Boolean.TRUE);
				nativeNavigationPlugin.nmeaEnabled = nmea;

				obj = call.argument("visible");
				boolean visible = Objects.equals(obj, Boolean.TRUE);
				nativeNavigationPlugin.visible = visible;

				obj = call.argument("keepScreenOn");
				boolean keepScreenOn = Objects.equals(obj, Boolean.TRUE);
				nativeNavigationPlugin.keepScreenOn = keepScreenOn;
				nativeNavigationPlugin.applyConfiguration();
				result.success(null);
			}
			else if (Objects.equals(method, "navigationStatus"))
			{
				try
				{
					NavigationStatusProvider navigation_1 = nativeNavigationPlugin.navigation;
					final Object arguments = call.arguments;
					// A non-map argument, null included, is replaced by an empty map before
					// getStatus is called.
					Map map = null;
					if (arguments instanceof Map)
					{
						map = (Map) arguments;
					}
					if (map == null)
					{
						map = Collections.emptyMap();
					}
					result.success(navigation_1.getStatus(map, nativeNavigationPlugin.context));
				}
				catch (Exception exception)
				{
					// Any exception from getStatus is answered as a success carrying false, not as
					// a channel error.
					result.success(Boolean.FALSE);
				}
			}
			else
			{
				result.notImplemented();
			}
			break;
		}
	}

	/**
	 * Closes the BarcodeScanner target when a scan task completes; the task is only null-checked.
	 */
	@Override
	public void onComplete(WorkTask processTask)
	{
		BarcodeScanner barcodeScanner_1 = (BarcodeScanner) target;
		processTask.getClass();
		barcodeScanner_1.close();
	}

	/**
	 * Sends the failure to the ErrorSink as text: the localized message when present, otherwise
	 * String.valueOf(exception).
	 */
	@Override
	public void onFailure(Exception exception)
	{
		ErrorSink promise = (ErrorSink) target;
		String error = exception.getLocalizedMessage();
		if (error != null)
		{
			promise.error(error);
			return;
		}
		promise.error(String.valueOf(exception));
	}

	/**
	 * Returns false only when the plugin has no camera; it returns true also when the camera has
	 * no controls and no zoom was applied.
	 */
	@Override
	public boolean setZoom(float zoom) {
		ZoomHandler zoomHandler = (ZoomHandler) target;
		try {
			ScannerPlugin scannerPlugin = zoomHandler.scannerPlugin;
			CameraHandle camera = scannerPlugin.camera;
			if (camera == null) {
				// Thrown and caught in this method only to reach the false return.
				throw new CameraUnavailableException();
			}
			CameraControls control = camera.getControls();
			if (control != null) {
				CameraControlsImpl zoomControl = (CameraControlsImpl)control;
				zoomControl.setZoomLevel(zoom);
			}
		} catch (CameraUnavailableException e) {
			return false;
		}
		return true;
	}

	/**
	 * Ignores kind and passes t to the VoidFunction target; the result is cast to Void, so any
	 * value but null throws ClassCastException.
	 */
	@Override
	public Object applyVoid(Object t) {
		VoidFunction fun = (VoidFunction) target;
		return (Void) fun.invoke(t);
	}

}
