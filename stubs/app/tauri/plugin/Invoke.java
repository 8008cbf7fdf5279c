// Stand-in for the app runtime's command call: the JSON arguments that the front end sent, and the answer
// (resolved data or a rejection) that goes back to whoever ran the command.
package app.tauri.plugin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.function.BiConsumer;

public final class Invoke {
  private final String args;
  private final BiConsumer<JSObject, String> answer;

  /** The answer receives the resolved data with a null error, or null data with the rejection. */
  public Invoke(String args, BiConsumer<JSObject, String> answer) {
    this.args = args;
    this.answer = answer;
  }

  public Object parseArgs(Class cls) {
    try {
      return new ObjectMapper().readValue(args, cls);
    } catch (IOException e) {
      throw new IllegalArgumentException("Invalid arguments: " + e.getMessage(), e);
    }
  }

  /** Resolves with data. */
  public void resolve(JSObject data) {
    answer.accept(data, null);
  }

  /** Resolves with no data. */
  public void resolve() {
    answer.accept(new JSObject(), null);
  }

  /** Rejects with a message. */
  public void reject(String message) {
    answer.accept(null, message);
  }
}
