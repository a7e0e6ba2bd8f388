/*
 * Downloads an XML document of current conditions and fills a TempoAtualDTO by reflection, giving
 * each child element of the root the field of the same name. The String arguments to execute are
 * ignored. No callback is held, and onPostExecute only calls super, so no listener receives the
 * result here.
 */
package br.inf.call.dashboard_sp.asynctask;

import android.os.AsyncTask;

import br.inf.call.dashboard_sp.dto.TempoAtualDTO;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TempoAtualAsynctask extends AsyncTask<String, Void, TempoAtualDTO> {

  @Override
  protected TempoAtualDTO doInBackground(String... strings) {
    // Stays null if the download or parse fails; those exceptions are only printed.
    TempoAtualDTO dto = null;

    try {
      URL url = new URL("http://servicos.cptec.inpe.br/XML/estacao/SBSP/condicoesAtuais.xml");
      URLConnection conn = url.openConnection();
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Entity references are left unexpanded while parsing.
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc;
      try (InputStream entrada = conn.getInputStream()) {
        doc = builder.parse(entrada);
      }
      Element element = doc.getDocumentElement();

      NodeList nodes = element.getChildNodes();
      Field field;
      String valor;
      Node node;

      dto = new TempoAtualDTO();

      // Iterates every child of the root; non-element nodes such as whitespace text are skipped by
      // the instanceof check.
      for (int i = 0; i < nodes.getLength(); i++) {

        // A tag with no matching field, or an element with no child, is printed and skipped, so
        // one bad tag does not discard the DTO.
        try {
          node = nodes.item(i);

          if (node instanceof Element) {
            Element child = (Element) node;
            valor = child.getFirstChild().getNodeValue();

            // Each field must be declared on TempoAtualDTO itself with the element's exact name
            // and accept a String value.
            field = dto.getClass().getDeclaredField(child.getNodeName());
            field.setAccessible(true);
            field.set(dto, valor);
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();

    } catch (Exception e) {
      e.printStackTrace();
    }

    return dto;
  }

  @Override
  protected void onPostExecute(TempoAtualDTO tempoAtualDTO) {
    super.onPostExecute(tempoAtualDTO);
  }
}
