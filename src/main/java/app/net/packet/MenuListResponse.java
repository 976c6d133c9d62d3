/*
 * Parses a list of option categories from a received packet. It reads fields from the inherited
 * payloadReader strictly in wire order: a required flag, a category count, and then each
 * category's header followed by its options. Each option is delegated to readOption, which reads a
 * shared header and then branches on a type code. The result is exposed as entries.
 */
package app.net.packet;

import app.connection.BaseMessage;
import app.connection.PacketReader;
import app.core.AppUtilsKt;
import app.model.CheckOption;
import app.model.ComboOption;
import app.settings.options.Option;
import app.settings.options.OptionCategory;

import java.util.ArrayList;
import java.util.List;

public final class MenuListResponse extends BaseMessage {
    
    public final List<OptionCategory> entries;
    
    public MenuListResponse(byte[] packet) {
        super(64, packet);
        PacketReader reader;
        reader = this.payloadReader;
        // A false flag throws IllegalArgumentException before anything else is read, so no
        // instance is created.
        boolean gamingEnabled = reader.readBoolean();
        if (!gamingEnabled) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int size;
        // A size of zero or less skips the loop and leaves entries empty.
        size = reader.readInt();
        List<OptionCategory> categories;
        categories = new ArrayList<>();
        int i = 0;
        for(; i < size; ++i) {
            String categoryId = reader.readString();
            String categoryName = this.payloadReader.readString();
            int priority = this.payloadReader.readInt();
            // This count says how many option records follow this category's header.
            int count = this.payloadReader.readInt();
            List<Option> options;
            options = new ArrayList<>();
            int k;
            for(k = 0; k < count; ++k) {
                // Each readOption call advances the shared reader, so all options of a category
                // are consumed before the next category's id is read.
                options.add(readOption(this.payloadReader));
            }

            categories.add(new OptionCategory(categoryId, categoryName, priority, options));
        }

        this.entries = categories;
    }
    
    // Reads one option: type 5 is a check option, type 10 a combo option.
    private final Option readOption(PacketReader reader) {
        Option option;
        String id = reader.readString();
        String subtitle = reader.readString();
        int priority = reader.readInt();
        int type = reader.readInt();
        switch (type) {
            case 5:
                // An optional string is sent as a presence boolean, with the string only when it
                // is true; otherwise the value becomes null.
                String tooltip = reader.readBoolean() ? reader.readString() : null;
                boolean defValue = reader.readBoolean();
                String textActive = reader.readBoolean() ? reader.readString() : null;
                // AppUtilsKt.readStyle reads from the same reader, so it consumes the fields that
                // follow the optional active text.
                option = new CheckOption(id, subtitle, priority, defValue, tooltip, textActive, AppUtilsKt.readStyle(reader), false);
                break;
            case 10:
                int count = reader.readInt();
                List<String> elements = new ArrayList<>();

                for(int i = 0; i < count; ++i) {
                    elements.add(reader.readString());
                }

                // The selected index is read only after all the elements.
                int selectedIndex = reader.readInt();
                String style = reader.readBoolean() ? reader.readString() : null;
                option = new ComboOption(id, subtitle, priority, elements, selectedIndex, style, AppUtilsKt.readStyle(reader), false);
                break;
            default:
                // Any type code other than 5 or 10 throws here, and the exception propagates out
                // of the constructor.
                throw new IllegalStateException();
        }

        return option;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }
}
