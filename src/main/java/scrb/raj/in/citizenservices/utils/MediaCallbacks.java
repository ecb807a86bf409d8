package scrb.raj.in.citizenservices.utils;

/**
 * Callbacks of the media pickers (ImagePicker).
 */
public interface MediaCallbacks {

    /**
     * When a listener is set, each forwarded result with the picker's code gets exactly one of
     * these two calls.
     */
    interface MediaListener {
        /**
         * A picture was picked or taken: the absolute path of its local copy.
         */
        void onMediaSelected(String mediaPath);

        /**
         * Nothing came back: the user backed out, or the picture could not be read.
         */
        void onMediaCaptureCancelled();
    }
}
