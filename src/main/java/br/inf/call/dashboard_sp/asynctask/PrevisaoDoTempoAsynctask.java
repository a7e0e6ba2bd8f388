/*
 * Downloads an XML forecast document, parses it into a DOM and copies element text into the
 * same-named fields of a PrevisaoTempoDTO by reflection. The String arguments passed to execute
 * are ignored. Download and parse failures are stored in the exception field. onPostExecute
 * forwards either the DTO or that exception to the Callback.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.callback.Callback;
import br.inf.call.dashboard_sp.dto.PrevisaoTempoDTO;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrevisaoDoTempoAsynctask extends AsyncTask<String, Void, PrevisaoTempoDTO> {
  private Exception exception;
  private Callback callback;

  public PrevisaoDoTempoAsynctask(Callback callback) {
    this.callback = callback;
  }

  @Override
  protected PrevisaoTempoDTO doInBackground(String... strings) {
    PrevisaoTempoDTO dto = null;

    try {
      URL url = new URL("http://servicos.cptec.inpe.br/XML/cidade/244/previsao.xml");
      URLConnection conn = url.openConnection();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Entity references are left unexpanded while the document is parsed.
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc;
      try (InputStream entrada = conn.getInputStream()) {
        doc = builder.parse(entrada);
      }
      Element element = doc.getDocumentElement();
      NodeList nodes = element.getChildNodes();
      Field field;
      NodeList childNodes;

      // Created only after a successful parse, so a download or parse failure leaves dto null and
      // routes to onError.
      dto = new PrevisaoTempoDTO();
      Node previsaoDoDia = null;
      Node node;

      for (int i = 0; i < nodes.getLength(); i++) {

        // stops after the first element with nested children has been read
        if (previsaoDoDia != null) {
          break;
        }

        // Per-element failures, such as a tag with no matching DTO field or an element with no
        // child, are printed and skipped, so the rest of the document is still read.
        try {
          node = nodes.item(i);

          if (node instanceof Element) {
            Element child = (Element) node;
            String valueProperty = child.getFirstChild().getNodeValue();

            // A text first child maps straight onto a field; an element first child has a null
            // node value, so the element is treated as a nested group instead.
            if (valueProperty != null) {
              field = dto.getClass().getDeclaredField(child.getNodeName());
              field.setAccessible(true);
              field.set(dto, valueProperty);

            } else {

              childNodes = child.getChildNodes();

              for (int j = 0; j < childNodes.getLength(); j++) {
                previsaoDoDia = childNodes.item(j);

                // Each nested child's tag name must match a declared String field; with repeated
                // names, the last child written wins.
                field = dto.getClass().getDeclaredField(previsaoDoDia.getNodeName());
                field.setAccessible(true);
                field.set(dto, previsaoDoDia.getFirstChild().getNodeValue());
              }
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }

    } catch (Exception e) {
      this.exception = e;
    }

    return dto;
  }

  @Override
  protected void onPostExecute(PrevisaoTempoDTO previsaoTempoDTO) {
    super.onPostExecute(previsaoTempoDTO);

    if (this.exception == null && previsaoTempoDTO != null) {
      this.callback.onSucess(previsaoTempoDTO);
    } else {
      this.callback.onError(this.exception);
    }
  }
}
