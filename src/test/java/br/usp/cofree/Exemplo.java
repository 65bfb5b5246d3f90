/*
 * Builds three licence types with four licences and one questionnaire in memory. It writes them
 * and six lookup rows in a single transaction, then reads everything back through the entities'
 * own list methods and a fresh EntityManager. Licences are never passed to merge directly: they
 * are reached only through their types' lists and the questionnaire's list.
 */
package br.usp.cofree;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;

import br.usp.cofree.entidade.EstagioCicloVida;
import br.usp.cofree.entidade.FinalidadeProjeto;
import br.usp.cofree.entidade.Licenca;
import br.usp.cofree.entidade.PublicoProjeto;
import br.usp.cofree.entidade.Questionario;
import br.usp.cofree.entidade.TipoLicenca;
import br.usp.cofree.util.JPAUtil;

/**
 * The README's example: stores a few rows with merge, so it can run again, then prints the seven
 * lists and the questionnaire read back.
 */
public class Exemplo {

	public static void main(String[] args) {
		TipoLicenca semRestricao = new TipoLicenca(1, "Sem restrição", "Atrai mais colaboradores.", "Positivo");
		TipoLicenca restricaoUso = new TipoLicenca(2, "Com restrição de uso", "Atrai alguns colaboradores.", "Neutro");
		TipoLicenca restricaoUsoModificacao = new TipoLicenca(3, "Com restrição de uso e modificação",
				"Afasta colaboradores.", "Negativo");
		Licenca mit = new Licenca(1, semRestricao, "MIT");
		Licenca gpl = new Licenca(4, restricaoUsoModificacao, "GPL");
		// Each licence is linked from both sides by hand: it holds its type, and the type's list
		// holds it.
		semRestricao.getLicencas().add(mit);
		semRestricao.getLicencas().add(new Licenca(2, semRestricao, "BSD"));
		restricaoUso.getLicencas().add(new Licenca(3, restricaoUso, "LGPL"));
		restricaoUsoModificacao.getLicencas().add(gpl);
		Questionario questionario = new Questionario(1, "Projeto Exemplo", "exemplo@cofree.org", 2, 6);
		// The questionnaire gets the same mit and gpl objects held in the type lists, so it points
		// at licences 1 and 4.
		questionario.setLicencas(Arrays.asList(mit, gpl));

		EntityManager em = JPAUtil.getEntityManager();
		em.getTransaction().begin();
		// The value merge returns is dropped, so the objects built here stay detached; everything
		// after the commit reads the rows afresh.
		for (Object entidade : new Object[] {
				new EstagioCicloVida(1, "Inicial", "Há pouco a oferecer.", "Negativo"),
				new EstagioCicloVida(2, "Estável", "Já é útil a muitos.", "Positivo"),
				new FinalidadeProjeto(1, "Pesquisa acadêmica", "Atrai estudantes.", "Positivo"),
				new FinalidadeProjeto(2, "Uso interno", "Interessa a poucos.", "Negativo"),
				new PublicoProjeto(1, "Desenvolvedores", "Podem contribuir código.", "Positivo"),
				new PublicoProjeto(2, "Usuários finais", "Contribuem pouco código.", "Neutro"),
				semRestricao, restricaoUso, restricaoUsoModificacao, questionario })
			em.merge(entidade);
		em.getTransaction().commit();
		em.close();

		System.out.println("Estágios do ciclo de vida:");
		for (EstagioCicloVida e : new EstagioCicloVida().getEstagiosCicloVida())
			System.out.println("  " + e.getIdEstagioCicloVida() + " " + e.getDescricao());
		System.out.println("Finalidades do projeto:");
		for (FinalidadeProjeto f : new FinalidadeProjeto().getFinalidadesProjeto())
			System.out.println("  " + f.getIdFinalidadeProjeto() + " " + f.getDescricao());
		System.out.println("Públicos do projeto:");
		for (PublicoProjeto p : new PublicoProjeto().getPublicosProjeto())
			System.out.println("  " + p.getIdPublicoProjeto() + " " + p.getDescricao());
		System.out.println("Tipos de licença:");
		for (TipoLicenca t : new TipoLicenca().getTiposLicenca())
			System.out.println("  " + t.getIdTipoLicenca() + " " + t.getDescricao());
		Licenca licenca = new Licenca();
		imprimir("Licenças sem restrição:", licenca.getLicencasSemRestricao());
		imprimir("Licenças com restrição de uso:", licenca.getLicencasComRestricaoUso());
		imprimir("Licenças com restrição de uso e modificação:", licenca.getLicencasComRestricaoUsoEModificacao());

		// A fresh EntityManager has an empty persistence context, so find loads questionnaire 1
		// again rather than reusing an object from the write.
		em = JPAUtil.getEntityManager();
		Questionario lido = em.find(Questionario.class, 1);
		System.out.println("Questionário " + lido.getIdQuestionario() + ": " + lido.getNomeProjeto() + ", "
				+ lido.getEmail() + ", " + lido.getIdadeAno() + " anos e " + lido.getIdadeMes() + " meses");
		// The licence list is read before close, while the EntityManager can still load it.
		imprimir("Licenças do questionário:", lido.getLicencas());
		em.close();
	}

	/**
	 * Prints the title, then one indented line of id and description per licence; an empty list
	 * prints just the title.
	 */
	private static void imprimir(String titulo, List<Licenca> licencas) {
		System.out.println(titulo);
		for (Licenca l : licencas)
			System.out.println("  " + l.getIdLicenca() + " " + l.getDescricao());
	}
}
